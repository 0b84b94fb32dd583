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

/** Order line */
@XmlRootElement
@doentity(table="TABOrderLine",tenantColumn="tenant")
@doclassmapping(metaDataId="testapp",entityId="orderLine",dataContextClassName="testapp.data.datacontexts.DCOrderLine",controllerClassName="testapp.logic.controllers.OrderLineController",detailUIClassName="testapp.view.dialogs.OrderLineDetail",listControllerClassName="testapp.logic.controllers.OrderLineListController",beanGridUIClassName="testapp.view.dialogs.OrderLineBeanGrid")
public class DOOrderLine implements Serializable {

    public static final String P_orderId = "orderId";
    String m_orderId;
    /** Order no. */
    @doproperty(key=true,sequence=1)
    @dovalidationinfo(charMaxLength=20)
    @XmlAttribute()
    public String getOrderId() { return m_orderId; }
    public void setOrderId(String value) { m_orderId = value; }

    public static final String P_lineNo = "lineNo";
    int m_lineNo;
    /** Line */
    @doproperty(key=true,sequence=2)
    @XmlAttribute()
    public int getLineNo() { return m_lineNo; }
    public void setLineNo(int value) { m_lineNo = value; }

    public static final String P_article = "article";
    String m_article;
    /** Article */
    @doproperty(sequence=3)
    @dovalidationinfo(charMaxLength=100)
    @XmlAttribute()
    public String getArticle() { return m_article; }
    public void setArticle(String value) { m_article = value; }

    public static final String P_price = "price";
    BigDecimal m_price;
    /** Price */
    @doproperty(sequence=4)
    @dovalidationinfo(numericPrecision=12,numericScale=2)
    @XmlAttribute()
    public BigDecimal getPrice() { return m_price; }
    public void setPrice(BigDecimal value) { m_price = value; }

}
