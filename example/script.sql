CREATE TABLE fruit(name VARCHAR(20));
INSERT INTO fruit VALUES ('apple'), ('banana'), ('cherry');
SELECT name FROM fruit ORDER BY name;
