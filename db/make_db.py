#!/usr/bin/env python3
"""Writes src/main/assets/DiepLacVoTam_P2.sqlite, the database that the app ships: run from the repo root.

Chapter text is stored as Crypto("qv") reads it: AES-256/ECB/PKCS5 under SHA-256("qv"), here through openssl.
"""
import hashlib, os, sqlite3, subprocess

OUT = "src/main/assets/DiepLacVoTam_P2.sqlite"
KEY = hashlib.sha256(b"qv").hexdigest()
SERIES = ["codoc", "dongphonghoachucsatvach", "giochodongtinh", "honnhankotinhyeu",
          "ngannamchodoi", "sangavotoi", "vuotqualoitri"]
FIXED = {"choemlonduockhong": 2, "donglanconghon": 2, "ngucungsoi": 1,
         "thoatkokhoisuonnhucuaanh": 1, "traolamtinhyeuchoanh": 1}
SUBTITLES = ["Mở đầu", "", "Gặp lại"]


def encrypt(text):
    return subprocess.run(["openssl", "enc", "-aes-256-ecb", "-nosalt", "-K", KEY],
                          input=text.encode("utf-8"), capture_output=True, check=True).stdout


def chapter(table, n):
    return (f"Chương {n} của {table}.\n"
            f"Trời đã về chiều, gió thổi qua hàng cây bên đường.\n"
            f"Cô đứng lặng rất lâu trước cửa, rồi khẽ mỉm cười.\n"
            f"Hết chương {n}.")


if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute("PRAGMA page_size = 1024")
db.execute("PRAGMA user_version = 2")
for table, count in [(t, 3) for t in SERIES] + list(FIXED.items()):
    db.execute(f"CREATE TABLE {table} (id INTEGER PRIMARY KEY, chuong TEXT, tieudechuong TEXT, noidung BLOB)")
    for n in range(1, count + 1):
        db.execute(f"INSERT INTO {table} VALUES (?, ?, ?, ?)",
                   (n, f"Chương {n}", SUBTITLES[n - 1], encrypt(chapter(table, n))))
# DBAdapter.TABLE_UU_THICH
db.execute("CREATE TABLE ThuVien_DLVT2(id INTEGER PRIMARY KEY, tableindex INTEGER, chuong TEXT, tieudechuong TEXT, "
           "noidung TEXT, possition INTEGER, typeTable INTEGER, status INTEGER)")
db.commit()
db.execute("VACUUM")
db.close()
