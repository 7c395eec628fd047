# Stand-in for the stock service: GET /stock?sku=CODE answers {"stock": N} from STOCK, else 404.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

STOCK = {"A104": 12, "B7": 0}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        sku = parse_qs(url.query).get("sku", [""])[0]
        if url.path != "/stock" or sku not in STOCK:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"stock": STOCK[sku]}).encode())


HTTPServer(("127.0.0.1", 18741), Handler).serve_forever()
