#!/usr/bin/env python3
"""Pins each resource that src/main/res defines to its value in R.java: writes values/ids.xml (the @id/ names
the layouts use) and values/public.xml. Run from the project's root after adding a resource."""
import glob, os, re

R = open("src/main/java/com/brinelor/gamefun/choibaionline/R.java", encoding="utf-8").read()
ids = {}
for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", R, re.S):
    for name, value in re.findall(r"int (\w+) = (0x[0-9a-f]+);", body):
        ids[(kind, name)] = value
res = "src/main/res"
defined, used_ids = set(), set()
for path in glob.glob(res + "/*/*"):
    folder, name = path.split("/")[-2].split("-")[0], os.path.basename(path).split(".")[0]
    text = open(path, encoding="utf-8", errors="replace").read() if path.endswith(".xml") else ""
    used_ids.update(re.findall(r'"@\+?id/(\w+)"', text))
    if folder != "values":
        defined.add((folder, name))
    elif not name.endswith(("public", "ids")):
        for tag, n in re.findall(r'<(string-array|integer-array|string|color|dimen|style|bool|integer|array|drawable|item|attr)\b[^>]*?name="([\w.]+)"', text):
            kind = {"string-array": "array", "integer-array": "array", "item": "id"}.get(tag, tag)
            defined.add((kind, n.replace(".", "_")))
defined.update(("id", i) for i in used_ids)
with open(res + "/values/ids.xml", "w") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    f.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(used_ids))
    f.write("</resources>\n")
with open(res + "/values/public.xml", "w") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind, name in sorted(defined):
        if (kind, name) in ids:
            f.write('    <public type="%s" name="%s" id="%s"/>\n' % (kind, name, ids[(kind, name)]))
    f.write("</resources>\n")
