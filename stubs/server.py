#!/usr/bin/env python3
"""Stand-in for the servers BrabeNex talks to, which can't be had here: DSB's login endpoint, the
timetable page and monitor image it links, and WebUntis' JSON-RPC endpoint. It does their work from
the requests it gets and its data file (data.json); hosts and certificate.pem make the app reach it.

usage: python3 stubs/server.py [ADDRESS] [PORT]   (default 127.0.0.1 443)
"""
import base64, datetime, gzip, html, json, os, ssl, sys, uuid, zoneinfo
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data.json")
MONITOR = os.path.join(HERE, "monitor.png")
BERLIN = zoneinfo.ZoneInfo("Europe/Berlin")
WEEKDAYS = ["Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag"]
sessions = set()


def data():
    with open(DATA, encoding="utf-8") as f:
        return json.load(f)


def changed(path):
    """When a file last changed, as DSB writes it: "dd.MM.yyyy HH:mm" in German time."""
    return datetime.datetime.fromtimestamp(os.path.getmtime(path), BERLIN).strftime("%d.%m.%Y %H:%M")


def day(offset):
    return datetime.datetime.now(BERLIN).date() + datetime.timedelta(days=offset)


def packed(value):
    return base64.b64encode(gzip.compress(json.dumps(value).encode())).decode()


def menu_item(title, detail, date):
    return {"Title": title, "Root": {"Childs": [{"Childs": [{"Detail": detail, "Date": date}]}]}}


def dsb_login(body):
    client = json.loads(gzip.decompress(base64.b64decode(body["req"]["Data"])))
    account = data()["dsb"]
    if (client.get("UserId"), client.get("UserPw")) != (account["user"], account["password"]):
        return {"d": packed({"ResultStatusInfo": "Login fehlgeschlagen", "ResultMenuItems": []})}
    return {"d": packed({"ResultStatusInfo": "", "ResultMenuItems": [{"Title": "Inhalte", "Childs": [
        menu_item("Pläne", "https://light.dsbcontrol.de/data/subst_001.htm", changed(DATA)),
        menu_item("Aushänge", "https://light.dsbcontrol.de/data/monitor.png", changed(MONITOR)),
    ]}]})}


def timetable_page():
    table = data()["timetable"]
    parts = ["<html><head><meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1'></head><body>"]
    for entry in table["days"]:
        date = day(entry["day"])
        parts.append(f"<div class='mon_title'>{date.day}.{date.month}.{date.year} {WEEKDAYS[date.weekday()]}</div>")
        parts.append("<table class='mon_list'><tr class='list'>"
                     + "".join(f"<th class='list'>{html.escape(c)}</th>" for c in table["header"]) + "</tr>")
        for i, row in enumerate(entry["rows"]):
            parts.append(f"<tr class='list {'odd' if i % 2 == 0 else 'even'}'>"
                         + "".join(f"<td class='list'>{html.escape(c)}</td>" for c in row) + "</tr>")
        parts.append("</table>")
    parts.append("</body></html>")
    return "".join(parts).encode("iso-8859-1")


def untis(body, cookie):
    """JSON-RPC 2.0: authenticate, getTimetable (for a live session only) and logout."""
    account, params = data()["webuntis"], body.get("params") or {}
    session = next((c.split("=", 1)[1] for c in cookie.split("; ") if c.startswith("JSESSIONID=")), None)

    def answer(result=None, error=None):
        return {"jsonrpc": "2.0", "id": body.get("id"), **({"error": error} if error else {"result": result})}

    if body.get("method") == "authenticate":
        if (params.get("user"), params.get("password")) != (account["user"], account["password"]):
            return answer(error={"code": -8504, "message": "bad credentials"}), None
        session = uuid.uuid4().hex.upper()
        sessions.add(session)
        return answer({"sessionId": session, "personType": 5, "personId": account["personId"]}), session
    if session not in sessions:
        return answer(error={"code": -8520, "message": "not authenticated"}), None
    if body.get("method") == "logout":
        sessions.discard(session)
        return answer(None), None
    if body.get("method") == "getTimetable":
        options = params["options"]
        start, end = int(options["startDate"]), int(options["endDate"])
        periods = []
        for i, p in enumerate(account["periods"]):
            date = int(day(p["day"]).strftime("%Y%m%d"))
            if start <= date <= end:
                periods.append({"id": i + 1, "date": date, "startTime": p["startTime"], "endTime": p["endTime"],
                                "su": [{"name": p["su"]}], "ro": [{"name": p["ro"]}], **({"code": p["code"]} if "code" in p else {})})
        return answer(periods), None
    return answer(error={"code": -32601, "message": "Method not found"}), None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, status, body, content_type, cookie=None):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        if cookie:
            self.send_header("Set-Cookie", f"JSESSIONID={cookie}; Path=/WebUntis")
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urlparse(self.path).path
        if path == "/data/subst_001.htm":
            return self.send(200, timetable_page(), "text/html; charset=iso-8859-1")
        if path == "/data/monitor.png":
            with open(MONITOR, "rb") as f:
                return self.send(200, f.read(), "image/png")
        self.send(404, b"not found", "text/plain")

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        path, cookie = urlparse(self.path).path, None
        if path == "/JsonHandler.ashx/GetData":
            answer = dsb_login(body)
        elif path == "/WebUntis/jsonrpc.do":
            answer, cookie = untis(body, self.headers.get("Cookie", ""))
        else:
            return self.send(404, b"not found", "text/plain")
        self.send(200, json.dumps(answer).encode(), "application/json", cookie)


if __name__ == "__main__":
    address, port = (sys.argv[1:] + ["127.0.0.1", "443"][len(sys.argv) - 1:])[:2]
    server = ThreadingHTTPServer((address, int(port)), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, "certificate.pem"), os.path.join(HERE, "key.pem"))
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print(f"stand-in servers on https://{address}:{port}", flush=True)
    server.serve_forever()
