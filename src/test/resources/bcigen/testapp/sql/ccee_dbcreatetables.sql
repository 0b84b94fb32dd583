CREATE TABLE TABOrderLine
(
    tenant varchar(10),
    orderId varchar(20),
    lineNo int,
    PRIMARY KEY (tenant,orderId,lineNo)
);
ALTER TABLE TABOrderLine ADD COLUMN article varchar(100);
ALTER TABLE TABOrderLine ALTER COLUMN article TYPE varchar(100);
ALTER TABLE TABOrderLine ADD COLUMN price numeric(12,2);
ALTER TABLE TABOrderLine ALTER COLUMN price TYPE numeric(12,2);
CREATE TABLE TABCustomer
(
    tenant varchar(10),
    id varchar(20),
    PRIMARY KEY (tenant,id)
);
ALTER TABLE TABCustomer ADD COLUMN name varchar(100);
ALTER TABLE TABCustomer ALTER COLUMN name TYPE varchar(100);
CREATE TABLE TABOrder
(
    tenant varchar(10),
    id varchar(20),
    PRIMARY KEY (tenant,id)
);
ALTER TABLE TABOrder ADD COLUMN orderDate date;
ALTER TABLE TABOrder ALTER COLUMN orderDate TYPE date;
ALTER TABLE TABOrder ADD COLUMN customerId varchar(20);
ALTER TABLE TABOrder ALTER COLUMN customerId TYPE varchar(20);
