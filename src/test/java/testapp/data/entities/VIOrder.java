package testapp.data.entities;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;

/**
 * View of DOOrder for lists: the properties of the entity plus the texts of its
 * references and the properties taken from its embedded entities.
 *
 * Note: this class is GENERATED and rewritten on each generation.
 */
@doentity(table="(SELECT DISTINCT tab.*,customerId.name as customerId_text FROM TABOrder tab  LEFT JOIN  TABCustomer customerId ON tab.customerId = customerId.id AND customerId.tenant = '${ccee.tenant}') as t",tenantColumn="tenant")
public class VIOrder extends testapp.data.entities.DOOrder {

    String m_customerId_text;
    @doproperty
    public String getCustomerId_text() { return m_customerId_text; }
    public void setCustomerId_text(String value) { m_customerId_text = value; }

    String m_lines_orderId;
    @doproperty
    public String getLines_orderId() { return m_lines_orderId; }
    public void setLines_orderId(String value) { m_lines_orderId = value; }

    int m_lines_lineNo;
    @doproperty
    public int getLines_lineNo() { return m_lines_lineNo; }
    public void setLines_lineNo(int value) { m_lines_lineNo = value; }

    String m_lines_article;
    @doproperty
    public String getLines_article() { return m_lines_article; }
    public void setLines_article(String value) { m_lines_article = value; }

    BigDecimal m_lines_price;
    @doproperty
    public BigDecimal getLines_price() { return m_lines_price; }
    public void setLines_price(BigDecimal value) { m_lines_price = value; }

}
