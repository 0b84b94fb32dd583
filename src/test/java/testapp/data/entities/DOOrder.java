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

/** Order */
@XmlRootElement
@doentity(table="TABOrder",tenantColumn="tenant")
@doclassmapping(metaDataId="testapp",entityId="order",dataContextClassName="testapp.data.datacontexts.DCOrder",controllerClassName="testapp.logic.controllers.OrderController",detailUIClassName="testapp.view.dialogs.OrderDetail",listControllerClassName="testapp.logic.controllers.OrderListController",beanGridUIClassName="testapp.view.dialogs.OrderBeanGrid")
@doembeddedclassmapping(key="lines",beanClassName="testapp.data.entities.DOOrderLine",homeEntityMapping="orderId,id")
public class DOOrder implements Serializable {

    public static final String P_id = "id";
    String m_id;
    /** Order no. */
    @doproperty(key=true,sequence=1)
    @dovalidationinfo(charMaxLength=20)
    @XmlAttribute()
    public String getId() { return m_id; }
    public void setId(String value) { m_id = value; }

    public static final String P_orderDate = "orderDate";
    LocalDate m_orderDate;
    /** Order date */
    @doproperty(sequence=2)
    @XmlAttribute() @XmlJavaTypeAdapter(LocalDateAdapter.class)

    public LocalDate getOrderDate() { return m_orderDate; }
    public void setOrderDate(LocalDate value) { m_orderDate = value; }

    public static final String P_customerId = "customerId";
    String m_customerId;
    /** Customer */
    @doproperty(sequence=3)
    @dovalidationinfo(charMaxLength=20,mandatory=true)
    @dovalidvaluesbydatagridviewdofw(refIdColumn="id",refTextColumn="name",refClass=testapp.data.entities.DOCustomer.class)
    @XmlAttribute()
    public String getCustomerId() { return m_customerId; }
    public void setCustomerId(String value) { m_customerId = value; }

}
