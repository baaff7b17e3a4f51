# Stand-in for the OMDb web API: search (?s=, case ignored), movie (?i=) and posters. Use: omdb.py PORT
import json, os, sys, urllib.parse
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, HTTPServer

os.chdir(os.path.dirname(os.path.abspath(__file__)))
MOVIES = json.load(open('movies.json'))


class OMDb(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        self.send_response(200)
        self.end_headers()
        if url.path.endswith('.png'):
            return self.wfile.write(open(os.path.basename(url.path), 'rb').read())
        query = dict(urllib.parse.parse_qsl(url.query))
        title, imdb_id = query.get('s', '').lower(), query.get('i')
        found = [m for m in MOVIES if m['imdbID'] == imdb_id or title and title in m['title'].lower()]
        root = ET.Element('root')
        for m in found:
            ET.SubElement(root, 'movie' if imdb_id else 'result', m)
        self.wfile.write(ET.tostring(root))


HTTPServer(('127.0.0.1', int(sys.argv[1])), OMDb).serve_forever()
