package testapp.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.UUID;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.ccee.xml.LocalDateAdapter;
import org.daltenia.ccee.xml.LocalDateTimeAdapter;
import org.daltenia.ccee.xml.LocalTimeAdapter;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;
import org.daltenia.dataapp.logic.meta.dovalidvaluesbydatagridviewdofw;
import org.daltenia.dataapp.logic.meta.dovalidvaluesbyresource;

/** Customer */
@XmlRootElement
@doentity(table="TABCustomer",tenantColumn="tenant")
@doclassmapping(metaDataId="testapp",entityId="customer",dataContextClassName="testapp.data.datacontexts.DCCustomer",controllerClassName="testapp.logic.controllers.CustomerController",detailUIClassName="testapp.view.dialogs.CustomerDetail",listControllerClassName="testapp.logic.controllers.CustomerListController",beanGridUIClassName="testapp.view.dialogs.CustomerBeanGrid")
public class DOCustomer implements Serializable {

    public static final String P_id = "id";
    String m_id;
    /** Customer no. */
    @doproperty(key=true,sequence=1)
    @dovalidationinfo(charMaxLength=20)
    @XmlAttribute()
    public String getId() { return m_id; }
    public void setId(String value) { m_id = value; }

    public static final String P_name = "name";
    String m_name;
    /** Name */
    @doproperty(sequence=2)
    @dovalidationinfo(charMaxLength=100)
    @XmlAttribute()
    public String getName() { return m_name; }
    public void setName(String value) { m_name = value; }

}
