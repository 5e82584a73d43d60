#!/usr/bin/env python3
"""Writes a plain placeholder: a solid-colour PNG of the given size (art for what the first commit lacks).
Usage: tools/placeholder.py FILE.png WIDTH HEIGHT RRGGBB[,RRGGBB...] [COLUMNS ROWS]
With COLUMNS ROWS the picture is a strip the code cuts into that grid: each region is solid in its own colour, the
listed colours in reading order, or with one colour given its shades (hue by column, brightness by row). A colour
RRGGBBAA is see-through: a marker drawn over another picture, which shows under it."""
import colorsys, struct, sys, zlib

def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

def shade(rgb, column, columns, row, rows):
    h, s, v = colorsys.rgb_to_hsv(*(c / 255 for c in rgb))
    v = min(max(v, 0.45), 0.95) * (1 - 0.5 * row / rows)
    return bytes(round(c * 255) for c in colorsys.hsv_to_rgb((h + column / columns) % 1, max(s, 0.55), v))

path, w, h, colours = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), [bytes.fromhex(c) for c in sys.argv[4].split(",")]
columns, rows = (int(sys.argv[5]), int(sys.argv[6])) if len(sys.argv) > 6 else (1, 1)
def colour(x, y):
    column, row = x * columns // w, y * rows // h
    return colours[row * columns + column] if len(colours) > 1 else shade(colours[0], column, columns, row, rows) if columns * rows > 1 else colours[0]
lines = {}
for y in range(h):
    if y * rows // h not in lines:
        lines[y * rows // h] = b"\0" + b"".join(colour(x, y) for x in range(w))
rows_bytes = b"".join(lines[y * rows // h] for y in range(h))
with open(path, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6 if len(colours[0]) == 4 else 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows_bytes, 9)) + chunk(b"IEND", b""))
