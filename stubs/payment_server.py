# Stand-in for the payment server.
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

token = sys.argv[2]


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers["Content-Length"]))
        if self.headers["Authorization"] == "Bearer " + token:
            print(body.decode(), flush=True)
            self.send_response(200)
        else:
            self.send_response(401)
        self.end_headers()


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
