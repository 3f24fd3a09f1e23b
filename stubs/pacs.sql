-- Stand-in PACS report database (data source "1"), an H2 in-memory database filled on connect.
CREATE TABLE IF NOT EXISTS pacs_report (
    inspection_number VARCHAR(32) PRIMARY KEY,
    outpatient_id VARCHAR(32),
    name VARCHAR(32),
    sex VARCHAR(4),
    check_subclasses VARCHAR(64),
    application_department VARCHAR(32),
    applying_doctor VARCHAR(32),
    application_date VARCHAR(19),
    review_doctor VARCHAR(32),
    report_time VARCHAR(19)
);
MERGE INTO pacs_report KEY (inspection_number) VALUES
    ('CT20261201001', 'P001', '张三', '男', '胸部CT平扫', '内科', '王医生', '2026-12-01 09:10:00', '赵审核', '2026-12-01 15:30:00'),
    ('DR20261205002', 'P001', '张三', '男', '腰椎正侧位片', '外科', '孙医生', '2026-12-05 10:00:00', '赵审核', '2026-12-05 11:20:00'),
    ('US20261208003', 'P002', '李四', '女', '腹部彩超', '内科', '李医生', '2026-12-08 08:40:00', '周审核', '2026-12-08 09:50:00');
