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
