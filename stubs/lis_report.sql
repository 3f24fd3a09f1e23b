-- Stand-in LIS report file database (data source "4"), an H2 in-memory database filled on connect;
-- the files are served by stubs/his_stub.py.
CREATE TABLE IF NOT EXISTS LIS_REPORT (
    INSPECTION_ID VARCHAR(32) PRIMARY KEY,
    REPORT_FILE VARCHAR(255)
);
MERGE INTO LIS_REPORT KEY (INSPECTION_ID) VALUES
    ('JY20261202001', 'http://127.0.0.1:9000/lis/report/JY20261202001.pdf'),
    ('JY20261210002', 'http://127.0.0.1:9000/lis/report/JY20261210002.pdf'),
    ('JY20261211003', 'http://127.0.0.1:9000/lis/report/JY20261211003.pdf');
