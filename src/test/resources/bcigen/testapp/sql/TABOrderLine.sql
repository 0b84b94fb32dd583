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
