// Stand-in for the reverse-geocoding web service, which can't be had here: a small HTTP server
// that answers GET /reverse?lat=..&lon=..&key=.. with the addresses of addresses.json nearest to
// the point (within MAX_METERS), nearest first, as {"results": [{name, number, description, lat, lon}]}.
// A request without the right key is refused with 401.
//   node server.js [port] [key]
const http = require('http');
const path = require('path');
const addresses = require(path.join(__dirname, 'addresses.json'));

const port = Number(process.argv[2] || 8089);
const key = process.argv[3] || 'local-geocoder-key';
const MAX_METERS = 2000;

function meters(lat1, lon1, lat2, lon2) {
  const rad = Math.PI / 180;
  const a = Math.sin((lat2 - lat1) * rad / 2) ** 2 +
    Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.sin((lon2 - lon1) * rad / 2) ** 2;
  return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
}

http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const answer = (status, body) => {
    res.writeHead(status, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(body));
  };
  if (url.pathname !== '/reverse') return answer(404, { error: 'not found' });
  if (url.searchParams.get('key') !== key) return answer(401, { error: 'invalid key' });
  const lat = Number(url.searchParams.get('lat'));
  const lon = Number(url.searchParams.get('lon'));
  if (!Number.isFinite(lat) || !Number.isFinite(lon)) return answer(400, { error: 'lat and lon are required' });
  const results = addresses
    .map((a) => ({ address: a, distance: meters(lat, lon, a.lat, a.lon) }))
    .filter((r) => r.distance <= MAX_METERS)
    .sort((x, y) => x.distance - y.distance)
    .map((r) => r.address);
  answer(200, { results });
}).listen(port, '127.0.0.1', () => console.log(`geocoder stand-in on http://127.0.0.1:${port}/reverse`));
