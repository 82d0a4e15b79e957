#!/usr/bin/env python3
"""Recomputes tools/excluded.txt: compiles, adds every first-commit file that has an error to the list with
its first error as the reason, and repeats until the build compiles. With --retry, it first empties the list,
so that files which compile now come back in. Run from the project's root: python3 tools/exclusions.py [--retry]
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "tools", "excluded.txt")
STAGED = os.path.join(ROOT, "target", "staged-src") + "/"
ERROR = re.compile(r"(?:\[ERROR\] |e: )(?:file://)?" + re.escape(STAGED) + r"(\S+?\.(?:kt|java))[:\s]\s*(?:\(\d+, \d+\)|\[\d+,\d+\]|\d+:\d+:?)?\s*(?:error:)?\s*(.*)")


def read():
    groups, reason = collections.OrderedDict(), None
    if os.path.exists(LIST):
        for line in open(LIST, encoding="utf-8"):
            line = line.rstrip("\n")
            if line.startswith("# "):
                reason = line[2:]
            elif line.strip() and not line.startswith("#"):
                groups.setdefault(reason, []).append(line.strip())
    return groups


def write(groups):
    with open(LIST, "w", encoding="utf-8") as f:
        f.write("#! First-commit files (paths under src/main/java) that are not built yet, grouped by the first\n"
                "#! error that stops each. tools/prep.py stages src/main/java without them; the list only shrinks.\n")
        for reason in sorted(groups, key=lambda r: (r or "")):
            f.write("\n# %s\n" % reason)
            for p in sorted(set(groups[reason])):
                f.write(p + "\n")


def reason_of(message):
    for pattern, fmt in ((r"Unresolved reference '?([\w.]+)'?", "needs {}"),
                         (r"symbol:\s+(?:class|variable|method)\s+(\w+)", "needs {}"),
                         (r"package ([\w.]+) does not exist", "needs package {}"),
                         (r"cannot find symbol", "needs a missing class or member")):
        m = re.search(pattern, message)
        if m:
            return fmt.format(*m.groups())
    return message.strip()[:120]


def compile_errors():
    p = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=ROOT, capture_output=True, text=True)
    lines = p.stdout.splitlines()
    errors = collections.OrderedDict()
    for i, line in enumerate(lines):
        m = ERROR.search(line)
        if m and m.group(1) not in errors:
            message = m.group(2)
            if "cannot find symbol" in message and i + 1 < len(lines):
                message += " " + " ".join(lines[i + 1:i + 3])
            errors[m.group(1)] = message
    if p.returncode and not errors:
        sys.stderr.write(p.stdout[-5000:])
        sys.exit("the build failed without a file error")
    return errors


def main():
    groups = collections.OrderedDict() if "--retry" in sys.argv else read()
    while True:
        write(groups)
        errors = compile_errors()
        if not errors:
            break
        print("%d files with errors" % len(errors), flush=True)
        for path, message in errors.items():
            groups.setdefault(reason_of(message), []).append(path)
    print("compiles; %d files excluded" % sum(len(v) for v in groups.values()))


if __name__ == "__main__":
    main()
