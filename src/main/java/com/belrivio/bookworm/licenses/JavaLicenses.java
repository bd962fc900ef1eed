/*
 * Command-line tool that prepends a license header to source files. main reads app/license.txt
 * into the static licenseStr, adding a newline after each line, then walks the source directory.
 * addLicenses recurses through subdirectories and calls addLicense at position 0 for every
 * non-directory entry. addLicense skips a file whose first line starts with a block-comment
 * opener. Otherwise it lengthens the file and shifts its bytes backwards before writing the
 * header.
 */
package com.belrivio.bookworm.licenses;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class JavaLicenses {
    /**
     * Static so that main can fill it once before addLicenses passes it to every addLicense call.
     */
    static String licenseStr = "";

    public static void main(String[] args) {

        try {
            File file = new File("app/license.txt");
            InputStreamReader read = new InputStreamReader(new FileInputStream(file), "utf-8");
            BufferedReader reader = new BufferedReader(read);
            String line = null;

            while ((line = reader.readLine()) != null) {
                licenseStr += line + "\n";
            }
            read.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        // Both paths are relative, so main must run from the directory that contains app for them
        // to resolve.
        File file = new File("app/src/main/java/com/belrivio/bookworm");
        System.out.println(file.getAbsolutePath());
        addLicenses(file);
    }

    public static void addLicenses(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                // listFiles can return null, for example on an I/O error, which the next check
                // guards against.
                File files[] = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            addLicenses(files[i]);
                        } else {
                            addLicense(0, licenseStr, files[i]);
                        }
                    }
                }
            } else {
                addLicense(0, licenseStr, file);
            }
        }
    }

    public static void addLicense(long pos, String licenseStr, File file) {
        try {
            InputStreamReader read = new InputStreamReader(new FileInputStream(file), "utf-8");
            BufferedReader reader = new BufferedReader(read);
            String firstLine = reader.readLine();

            read.close();
            if (firstLine.startsWith("/**")) {
                return;
            }

            RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
            // addLicenses always passes 0, which lies within any file length, so this check only
            // matters for other callers.
            if (pos < 0 || pos > randomFile.length()) {
                System.out.println("skip error");
                return;
            }
            // The byte length, not the character count, sets how far existing content moves.
            byte[] licenseBs = licenseStr.getBytes();

            // Lengthening first gives the copy loop room, so the file length is now the old length
            // plus the header length.
            randomFile.setLength(licenseBs.length + randomFile.length());
            // shift existing bytes back to make room for the header at pos
            long offset;
            // Copies from the end backwards so that no byte is overwritten before it is read.
            // Example: with old length 10, a 4-byte header and pos 0, the new length is 14 and
            // offset runs from 13 down to 4, moving byte offset-4 to offset, so old bytes 0..9
            // land at 4..13.
            for (offset = randomFile.length() - 1; offset > pos + licenseBs.length - 1; offset--) {
                randomFile.seek(offset - licenseBs.length);
                byte tmp = randomFile.readByte();
                randomFile.seek(offset);
                randomFile.writeByte(tmp);
            }
            // Writes the header into the range pos to pos plus header length minus 1, which the
            // shift has just vacated.
            randomFile.seek(pos);
            randomFile.write(licenseBs);
            randomFile.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
