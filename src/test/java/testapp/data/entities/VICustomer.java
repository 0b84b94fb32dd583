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
 * View of DOCustomer for lists: the properties of the entity plus the texts of its
 * references and the properties taken from its embedded entities.
 *
 * Note: this class is GENERATED and rewritten on each generation.
 */
@doentity(table="(SELECT DISTINCT tab.* FROM TABCustomer tab ) as t",tenantColumn="tenant")
public class VICustomer extends testapp.data.entities.DOCustomer {

}
