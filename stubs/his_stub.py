"""Stand-in for the local forwarding service + reconciliation platform, the HIS web service and the
LIS report file server; it never connects anywhere.

Run from /work/main:  python3 stubs/his_stub.py   (listens on 127.0.0.1:9000, standard library only)

  GET  /test/testPayNew?headJson=..&body=..&url=..   signed JSON calls of the reconciliation platform
  GET  /csp/hsb/DHC.Published.PUB0009.BS.PUB0009.CLS?WSDL=1             the HIS WSDL
  GET  /csp/hsb/...CLS?WSDL=1&method=MES0094&xml=<Request>..</Request>   HIS message by HTTP GET
  GET  /test/realhis?method=MES0178&xml=...                              the same, via the forwarder
  POST /csp/hsb/...CLS                                                   HIS message by SOAP 1.1
  GET  /lis/report/<reportNo>.pdf                                        a one-page PDF report
Requests in proxy form (GET http://his.example/... HTTP/1.1) are answered like origin-form ones.
All replies are computed from the request and the small data set below; state lives in memory only.
"""
import hashlib
import hmac
import json
import re
import sys
import threading
import urllib.parse
import xml.etree.ElementTree as ET
from datetime import date, datetime, timedelta
from decimal import Decimal, InvalidOperation
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape, quoteattr

HIS_PATH = "/csp/hsb/DHC.Published.PUB0009.BS.PUB0009.CLS"
HIS_NS = "http://his.example/hsb"
SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/"
SIGN_KEY = b"HLWYY-RECONCILIATION-KEY"
CENT = Decimal("0.01")

# ---- HIS data: departments, doctors, schedules (code, date, dept, doctor, session, status, booked)
DEPTS = {"D01": ("内科", "门诊楼2层"), "D02": ("外科", "门诊楼3层"), "D03": ("儿科", "门诊楼4层")}
DOCTORS = {  # code: (department, name, title code, title, checkup fee)
    "DOC001": ("D01", "张明", "1", "主任医师", "20.00"),
    "DOC002": ("D01", "李华", "2", "副主任医师", "15.00"),
    "DOC003": ("D02", "王强", "1", "主任医师", "20.00"),
}
SCHEDULES = [(c, date.fromisoformat(d), dep, doc, ses, st, bk) for c, d, dep, doc, ses, st, bk in [
    ("SI1001", "2026-12-21", "D01", "DOC001", "上午", "N", 7),
    ("SI1002", "2026-12-21", "D01", "DOC002", "下午", "N", 3),
    ("SI1003", "2026-12-22", "D01", "DOC001", "下午", "N", 12),
    ("SI1004", "2026-12-22", "D02", "DOC003", "上午", "N", 0),
    ("SI1005", "2026-12-23", "D01", "DOC002", "上午", "S", 0),
    ("SI1006", "2026-12-23", "D02", "DOC003", "下午", "N", 30),
    ("SI1007", "2026-12-24", "D01", "DOC001", "上午", "N", 5),
    ("SI1008", "2026-12-25", "D02", "DOC003", "上午", "N", 9),
]]
SESSION_START = {"上午": 8, "下午": 14}  # three hours each, in 30-minute slots of 5 numbers
SLOTS, SLOT_TOTAL, REG_FEE = 6, 5, "1.00"


# ---- platform data: patients -> visits -> bills -> items
def item(serial, name, yb, unit, price, qty, kind):
    amount = (Decimal(price) * Decimal(qty)).quantize(CENT)
    return {"item_serial_number": serial, "cost_name": name, "yb_inmsg": yb, "unit": unit,
            "unit_price": price, "cost_sum": qty, "cost_amount": str(amount), "cost_type": kind}


def bill(number, serial, name, items):
    return {"bill_number": number, "bill_serial_number": serial, "bill_name": name, "items": items,
            "amount": sum((Decimal(i["cost_amount"]) for i in items), Decimal("0.00"))}


def visit(psn, mz, day, doctor, go_address, go_dept, bills):
    dept = DOCTORS[doctor][0]
    return {"platform_serial_number": psn, "serial_number": mz, "visit_date": day,
            "bill_category": "门诊", "billing_deptment_code": dept, "billing_deptment_name": DEPTS[dept][0],
            "billing_doctor_code": doctor, "billing_doctor_name": DOCTORS[doctor][1],
            "go_address": go_address, "go_deptment_name": go_dept, "bills": bills}


PATIENTS = {
    "P001": [
        visit("PSN1001", "MZ1001", "2026-12-10", "DOC001", "门诊楼1层西药房", "西药房", [
            bill("CF1001", "BS1001", "西药处方", [
                item("IT100101", "阿莫西林胶囊", "甲类", "盒", "12.50", "2", "西药"),
                item("IT100102", "布洛芬缓释胶囊", "乙类", "盒", "18.30", "1", "西药")]),
            bill("CF1002", "BS1002", "检验申请单", [
                item("IT100201", "血常规", "甲类", "次", "20.00", "1", "检验"),
                item("IT100202", "C反应蛋白测定", "乙类", "次", "30.00", "1", "检验"),
                item("IT100203", "静脉采血", "甲类", "次", "3.50", "1", "治疗")])]),
        visit("PSN1002", "MZ1002", "2026-12-11", "DOC003", "门诊楼3层治疗室", "外科治疗室", [
            bill("CF1003", "BS1003", "治疗单", [
                item("IT100301", "清创换药", "甲类", "次", "15.00", "1", "治疗"),
                item("IT100302", "无菌敷料", "丙类", "片", "3.50", "4", "材料")])]),
    ],
    "P002": [
        visit("PSN2001", "MZ2001", "2026-12-12", "DOC002", "门诊楼1层中药房", "中药房", [
            bill("CF2001", "BS2001", "中成药处方", [
                item("IT200101", "感冒清热颗粒", "甲类", "袋", "2.80", "9", "中成药"),
                item("IT200102", "板蓝根颗粒", "乙类", "盒", "36.00", "1", "中成药")])]),
    ],
}
PAID = set()   # bill numbers already paid
ORDERS = {}    # order_id -> {patient, visit, bills, amount, status, ...}
LOCK = threading.Lock()


# ---- reconciliation platform: handlers return a payload dict, or the sub_code of an error
ERRORS = {  # sub_code: (code, msg, sub_msg)
    "MISSING_PARAMETER": ("40001", "缺少必选参数", "缺少参数headJson"),
    "INVALID_SIGN": ("40002", "非法的参数", "签名校验失败"),
    "INVALID_APP_ID": ("40002", "非法的参数", "应用不存在"),
    "INVALID_PARAMETER": ("40002", "非法的参数", "参数格式错误"),
    "INVALID_METHOD": ("40004", "业务处理失败", "不支持的方法"),
    "PATIENT_NOT_EXIST": ("40004", "业务处理失败", "患者不存在"),
    "BILL_NOT_EXIST": ("40004", "业务处理失败", "处方单不存在"),
    "ORDER_NOT_EXIST": ("40004", "业务处理失败", "订单不存在"),
    "ORDER_EXIST": ("40004", "业务处理失败", "订单已存在"),
    "AMOUNT_MISMATCH": ("40004", "业务处理失败", "金额不符"),
}


def amount_of(value):
    try:
        return Decimal(str(value)).quantize(CENT)
    except (InvalidOperation, ValueError):
        return None  # never equal to a bill amount


def find_visit(patient, psn):
    return next((v for v in PATIENTS[patient] if v["platform_serial_number"] == psn), None)


def bills_list(info, body, tid):
    rows = []
    for v in PATIENTS[info["patient_id"]]:
        fields = {k: x for k, x in v.items() if k != "bills"}
        rows += [dict(fields, bill_number=b["bill_number"], bill_serial_number=b["bill_serial_number"],
                      bill_name=b["bill_name"]) for b in v["bills"] if b["bill_number"] not in PAID]
    return {"list": rows}


def bills_details(info, body, tid):
    asked, lines = [], []
    for want in body.get("list") or [{}]:
        v = find_visit(info["patient_id"], want.get("platform_serial_number"))
        b = v and next((b for b in v["bills"] if b["bill_number"] == want.get("bill_number")
                        and b["bill_serial_number"] == want.get("bill_serial_number")), None)
        if not b:
            return "BILL_NOT_EXIST"
        asked.append({"platform_serial_number": v["platform_serial_number"],
                      "bill_number": b["bill_number"], "bill_serial_number": b["bill_serial_number"]})
        lines += [dict(bill_number=b["bill_number"], **i) for i in b["items"]]
    return {"list": asked, "billlist": lines}


def order_create(info, body, tid):
    entry = (body.get("list") or [{}])[0]
    v = find_visit(info["patient_id"], entry.get("platform_serial_number"))
    numbers = {n.strip() for n in str(entry.get("bill_number") or "").split(",") if n.strip()}
    unpaid = {b["bill_number"]: b for b in (v["bills"] if v else []) if b["bill_number"] not in PAID}
    if not numbers or not numbers <= unpaid.keys():
        return "BILL_NOT_EXIST"
    total = sum((unpaid[n]["amount"] for n in numbers), Decimal("0.00"))
    if amount_of(info.get("total_amount")) != total:
        return "AMOUNT_MISMATCH"
    if tid in ORDERS:
        return "ORDER_EXIST"
    ORDERS[tid] = {"patient": info["patient_id"], "visit": v["platform_serial_number"], "status": "CREATED",
                   "bills": sorted(numbers), "amount": total, "bill_money": entry.get("bill_money")}
    return {"order_id": tid, "total_amount": str(total)}


def order_confirm(info, body, tid):
    order = ORDERS.get(str(info.get("order_id")))
    if not order or order["status"] != "CREATED":
        return "ORDER_NOT_EXIST"
    if PAID.intersection(order["bills"]):  # paid meanwhile through another order
        return "BILL_NOT_EXIST"
    if amount_of(info.get("pay_allamount")) != order["amount"]:
        return "AMOUNT_MISMATCH"
    order.update(status="PAID", paylist=body["paylist"], trade_order_id=info.get("trade_order_id"))
    PAID.update(order["bills"])
    return {"order_id": info["order_id"], "status": "PAID"}


METHODS = {"hlwyy.outpatient.bills.list": bills_list, "hlwyy.outpatient.bills.details": bills_details,
           "hlwyy.outpatient.order.create": order_create, "hlwyy.outpatient.order.pay": order_confirm}


def answer(payload):
    if isinstance(payload, str):
        code, msg, sub_msg = ERRORS[payload]
        result, body = {"code": code, "msg": msg, "sub_code": payload, "sub_msg": sub_msg}, ""
    else:
        result = {"code": "10000", "msg": "Success", "sub_code": "", "sub_msg": ""}
        body = json.dumps(payload, ensure_ascii=False)
    return json.dumps({"result": result, "body": body}, ensure_ascii=False)


def platform(query):
    """Answers one /test/testPayNew call; the `url` parameter is only read, never contacted."""
    try:
        head = json.loads(query.get("headJson", [""])[0])
        assert isinstance(head, dict)
    except (ValueError, AssertionError):
        return answer("MISSING_PARAMETER")
    text = "&".join(f"{k}={head.get(k, '')}" for k in ("app_id", "method", "timestamp", "transaction_id"))
    good = hmac.new(SIGN_KEY, text.encode("utf-8"), hashlib.sha256).hexdigest()
    if not hmac.compare_digest(good.encode(), str(head.get("sign", "")).encode("utf-8")):
        return answer("INVALID_SIGN")
    if head.get("app_id") != "HLWYY":
        return answer("INVALID_APP_ID")
    if head.get("method") not in METHODS:
        return answer("INVALID_METHOD")
    try:
        body = json.loads(query.get("body", [""])[0])
        info = body["info"]
        with LOCK:
            if head["method"] != "hlwyy.outpatient.order.pay" and info.get("patient_id") not in PATIENTS:
                return answer("PATIENT_NOT_EXIST")
            return answer(METHODS[head["method"]](info, body, str(head.get("transaction_id", ""))))
    except (ValueError, AttributeError, TypeError, KeyError, IndexError):  # not JSON, or a wrong shape
        return answer("INVALID_PARAMETER")


# ---- HIS messages
def tags(**kv):
    return "".join(f"<{k}>{escape(str(v))}</{k}>" for k, v in kv.items())


def his_reply(code, content, extra=""):
    return f"<Response>{tags(ResultCode=code, ResultContent=content)}{extra}</Response>"


def slots(s):
    """The 30-minute slots of schedule s: (seq, start, end, left); bookings fill early slots first."""
    code, day, dep, doc, session, status, booked = s
    start = datetime.combine(day, datetime.min.time()) + timedelta(hours=SESSION_START[session])
    for i in range(SLOTS):
        taken = booked // SLOTS + (1 if i < booked % SLOTS else 0)
        t0, t1 = start + timedelta(minutes=30 * i), start + timedelta(minutes=30 * (i + 1))
        yield i + 1, t0.strftime("%H:%M:%S"), t1.strftime("%H:%M:%S"), SLOT_TOTAL - taken


def mes0094(req):
    if req("HospitalId") != "1":
        return his_reply(-1, "医院不存在")
    rows = "".join(f"<Department>{tags(DepartmentCode=c, DepartmentName=n, DepartmentAddress=a)}</Department>"
                   for c, (n, a) in DEPTS.items())
    return his_reply(0, "成功", f"<Departments>{rows}</Departments>")


def mes0096(req):
    dep, doc = req("DepartmentCode"), req("DoctorCode")
    if dep and dep not in DEPTS:
        return his_reply(-1, "科室不存在")
    if doc and doc not in DOCTORS:
        return his_reply(-1, "医生不存在")
    try:
        first, last = (datetime.strptime(req(k), "%Y-%m-%d").date() for k in ("StartDate", "EndDate"))
    except ValueError:
        return his_reply(-1, "日期格式错误")
    rows = []
    for s in SCHEDULES:
        code, day, s_dep, s_doc, session, status, booked = s
        if (dep and dep != s_dep) or (doc and doc != s_doc) or not first <= day <= last \
                or (req("StopScheduleFlag") == "N" and status == "S"):
            continue
        d = DOCTORS[s_doc]
        left = sum(x[3] for x in slots(s))
        rows.append("<Schedule>" + tags(
            ScheduleItemCode=code, ServiceDate=day.isoformat(), DepartmentCode=s_dep,
            DepartmentName=DEPTS[s_dep][0], DoctorCode=s_doc, DoctorName=d[1], DoctorTitleCode=d[2],
            DoctorTitle=d[3], CheckupFee=d[4], RegFee=REG_FEE, AvailableLeftNum=left,
            AvailableTotalNum=SLOTS * SLOT_TOTAL, AdmitAddress=DEPTS[s_dep][1], SessionName=session,
            ScheduleStatus=status) + "</Schedule>")
    if not rows:
        return his_reply(-1, "未查询到排班信息")
    return his_reply(0, "成功", f"<Schedules>{''.join(rows)}</Schedules>")


def mes0178(req):
    if req("HospitalId") not in ("", "1"):
        return his_reply(-1, "医院不存在")
    s = next((s for s in SCHEDULES if s[0] == req("ScheduleItemCode")), None)
    if not s or s[1].isoformat() != req("ServiceDate") or req("DepartmentCode") not in ("", s[2]) \
            or req("DoctorCode") not in ("", s[3]):
        return his_reply(-1, "排班不存在")
    if s[5] == "S":
        return his_reply(-1, "排班已停诊")
    rows = "".join("<TimeRange>" + tags(
        ScheduleItemCode=s[0], StartTime=t0, EndTime=t1, AvailableNumStr=seq, AvailableLeftNum=left,
        AvailableTotalNum=SLOT_TOTAL, WeekDay=s[1].isoweekday()) + "</TimeRange>"
        for seq, t0, t1, left in slots(s))
    return his_reply(0, "成功", f"<TimeRanges>{rows}</TimeRanges>")


MESSAGES = {"MES0094": mes0094, "MES0096": mes0096, "MES0178": mes0178}


def his(method, xml_text):
    if method not in MESSAGES:
        return his_reply(-1, f"不支持的交易:{method}")
    try:
        root = ET.fromstring(xml_text.strip())
        assert root.tag == "Request"
    except (ET.ParseError, AssertionError):
        return his_reply(-1, "入参格式错误")
    return MESSAGES[method](lambda tag: (root.findtext(tag) or "").strip())


def wsdl(host):
    """WSDL 1.1, document/literal wrapped: operation X takes <X><input>xml</input></X>,
    answers <XResponse><XResult>xml</XResult></XResponse>."""
    types = msgs = ops = binds = ""
    for op in MESSAGES:
        for name, field in ((op, "input"), (op + "Response", op + "Result")):
            types += (f'<xsd:element name="{name}"><xsd:complexType><xsd:sequence><xsd:element minOccurs="0" '
                      f'name="{field}" type="xsd:string"/></xsd:sequence></xsd:complexType></xsd:element>')
        for name, element in ((op + "SoapIn", op), (op + "SoapOut", op + "Response")):
            msgs += f'<message name="{name}"><part name="parameters" element="tns:{element}"/></message>'
        ops += (f'<operation name="{op}"><input message="tns:{op}SoapIn"/>'
                f'<output message="tns:{op}SoapOut"/></operation>')
        binds += (f'<operation name="{op}"><soap:operation soapAction="" style="document"/><input><soap:body '
                  f'use="literal"/></input><output><soap:body use="literal"/></output></operation>')
    return f"""<?xml version="1.0" encoding="UTF-8"?>
<definitions xmlns="http://schemas.xmlsoap.org/wsdl/" xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
  xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:tns="{HIS_NS}"
  targetNamespace="{HIS_NS}" name="HisService">
<types><xsd:schema elementFormDefault="qualified" targetNamespace="{HIS_NS}">{types}</xsd:schema></types>
{msgs}
<portType name="HisServiceSoap">{ops}</portType>
<binding name="HisServiceSoapBinding" type="tns:HisServiceSoap">
<soap:binding style="document" transport="http://schemas.xmlsoap.org/soap/http"/>{binds}</binding>
<service name="HisService"><port name="HisServiceSoap" binding="tns:HisServiceSoapBinding">
<soap:address location={quoteattr("http://" + host + HIS_PATH)}/></port></service>
</definitions>
"""


def soap(inner):
    return f'<soap:Envelope xmlns:soap="{SOAP_NS}"><soap:Body>{inner}</soap:Body></soap:Envelope>'


def soap_call(data):
    """(status, envelope) for one SOAP 1.1 request body."""
    try:
        local = lambda e: e.tag.rpartition("}")[2]  # noqa: E731
        env = ET.fromstring(data)
        assert local(env) == "Envelope"
        call = next(c for c in env if local(c) == "Body")[0]
        op = local(call)
        arg = next((c.text or "" for c in call if local(c) == "input"), "")
    except (ET.ParseError, AssertionError, StopIteration, IndexError) as e:
        fault = tags(faultcode="soap:Client", faultstring=f"请求报文格式错误: {type(e).__name__}")
        return 500, soap(f"<soap:Fault>{fault}</soap:Fault>")
    result = escape(his(op, arg))
    return 200, soap(f'<ns:{op}Response xmlns:ns="{HIS_NS}"><ns:{op}Result>{result}</ns:{op}Result>'
                     f'</ns:{op}Response>')


def pdf(report_no):
    text = re.sub(r"([()\\])", r"\\\1", f"LIS Report {report_no}")
    stream = f"BT /F1 18 Tf 72 760 Td ({text}) Tj ET".encode("ascii")
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>", b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
            b"/Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = bytearray(b"%PDF-1.4\n"), []
    for n, obj in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % n + obj + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    out += b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
    return bytes(out)


# ---- HTTP
class Handler(BaseHTTPRequestHandler):
    def reply(self, status, ctype, body):
        data = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        # the request line arrives as latin-1 text; raw (unencoded) UTF-8 in it is read back as UTF-8
        url = urllib.parse.urlsplit(self.path.encode("latin-1").decode("utf-8", "replace"))
        path = urllib.parse.unquote(url.path)
        if path == "/test/testPayNew":
            answer_json = platform(urllib.parse.parse_qs(url.query))
            return self.reply(200, "application/json;charset=UTF-8", answer_json)
        if path in (HIS_PATH, "/test/realhis"):
            q = {k: v[0] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
            if path == HIS_PATH and "method" not in q and any(k.lower() == "wsdl" for k in q):
                host = self.headers.get("Host", "127.0.0.1:9000")
                return self.reply(200, "text/xml;charset=UTF-8", wsdl(host))
            return self.reply(200, "text/xml;charset=UTF-8", his(q.get("method", ""), q.get("xml", "")))
        m = re.fullmatch(r"/lis/report/([\x20-\x7e]+)\.pdf", path)
        if m and "/" not in m.group(1):
            return self.reply(200, "application/pdf", pdf(m.group(1)))
        self.reply(404, "text/plain;charset=UTF-8", "Not Found")

    def do_POST(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while (size := int(self.rfile.readline().split(b";")[0], 16)) > 0:
                data += self.rfile.read(size)
                self.rfile.readline()
            while self.rfile.readline().strip():
                pass
        else:
            data = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if urllib.parse.urlsplit(self.path).path != HIS_PATH:
            return self.reply(404, "text/plain;charset=UTF-8", "Not Found")
        status, envelope = soap_call(data)
        self.reply(status, "text/xml;charset=UTF-8", envelope)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", 9000), Handler)
    print("his_stub listening on 127.0.0.1:9000", file=sys.stderr)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        server.server_close()
