"""Rewrites the unpacked AAR resources that Debian's aapt (v1, API 29 framework) can't read."""
import os, re, shutil, sys

# macros are expanded where they are used
macros = {}
for res in sys.argv[1:]:
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(res, folder)):
                with open(os.path.join(res, folder, name), encoding="utf-8") as fh:
                    macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", fh.read()))

for res in sys.argv[1:]:
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        # folders for API 31 and later name framework resources that API 29 lacks
        if re.search(r"-v(3[0-9])\b", folder):
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            file = os.path.join(path, name)
            if not name.endswith(".xml"):
                continue
            with open(file, encoding="utf-8") as fh:
                text = fh.read()
            fixed = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r"<macro\b[^>]*>.*?</macro>", "", fixed, flags=re.S)
            for _ in range(3):
                fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], fixed)
            fixed = re.sub(r"<attr [^>]*name=\"android:[^>]*>",
                           lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), fixed)
            # a fraction dimen (a corner of 30%) becomes a plain size
            fixed = re.sub(r"(<dimen name=\"[^\"]+\">)\d+%(</dimen>)", r"\g<1>16dp\2", fixed)
            if folder.startswith("layout"):
                fixed = fixed.replace('"@id/', '"@+id/')
            # lStar is newer than API 29: an app attribute of the same name stands in for it
            fixed = fixed.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
            fixed = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", fixed)
            if fixed != text:
                with open(file, "w", encoding="utf-8") as fh:
                    fh.write(fixed)
