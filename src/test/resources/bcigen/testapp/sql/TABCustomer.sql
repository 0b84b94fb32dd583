CREATE TABLE TABCustomer
(
    tenant varchar(10),
    id varchar(20),
    PRIMARY KEY (tenant,id)
);
ALTER TABLE TABCustomer ADD COLUMN name varchar(100);
ALTER TABLE TABCustomer ALTER COLUMN name TYPE varchar(100);
