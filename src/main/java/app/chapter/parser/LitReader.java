/*
 * Opens a packed document container and extracts its entries. reset() sets the file path and the
 * extraction root, then parse() reads the ItsfHeader and ItspHeader, scans the directory chunks,
 * and sorts the entries into dirs, files and four internal entries. It then reads the title, the
 * reset table and the control data, and initializes the decoder. Entries in section 0 are stored
 * raw at header.fileSize plus the entry offset. Other entries are slices of the compressed Content
 * stream, decoded block by block through readBlock and the shared decoder. The decoder remembers
 * its last block, so consecutive reads of nearby entries skip redundant decoding.
 */
package app.chapter.parser;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public final class LitReader {
   /**
    * Names of the internal entries that parse keeps out of dirs and files; parse compares against
    * these same strings written out literally.
    */
   public static final String RESET_TABLE_PATH = "::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable";
   public static final String CONTENT_PATH = "::DataSpace/Storage/MSCompressed/Content";
   public static final String CONTROL_DATA_PATH = "::DataSpace/Storage/MSCompressed/ControlData";
   public static final String SPAN_INFO_PATH = "::DataSpace/Storage/MSCompressed/SpanInfo";
   /**
    * Opened by parse and closed by close; every read seeks first, so methods never rely on the
    * position another method left.
    */
   public RandomAccessFile file;
   public String filePath;
   /**
    * Its fileSize is the base added to every entry offset, and its charset decodes entry names and
    * the title.
    */
   public ItsfHeader header;
   public ItspHeader contentInfo;
   public ControlData controlData;
   /**
    * Holds unitLength, the decoded size of one block, and offsets, the start of each compressed
    * block inside the Content entry.
    */
   public ResetTable resetTable;
   /**
    * Keeps the number and output of the last decoded block; the read methods check getCurrentBlock
    * to reuse it or continue from it.
    */
   public LzxDecoder decoder;
   public String basePath;
   /**
    * Compressed bytes of one block, filled by readBlock; it only grows and is reused across
    * blocks.
    */
   public byte[] buffer;
   /**
    * parse puts entries whose isDirectory is true here and all other non-internal entries into
    * files.
    */
   public ArrayList<DirEntry> dirs;
   public ArrayList<DirEntry> files;
   /**
    * The last entry in files for which isBody returned true during parse; null until then.
    */
   public DirEntry bodyEntry;
   public DirEntry spanInfoEntry;
   public DirEntry resetTableEntry;
   public DirEntry contentEntry;
   public DirEntry controlEntry;
   public String dirPath;
   /**
    * Set only when parse succeeds; reset and close clear it.
    */
   public boolean opened;
   /**
    * Checked by the listing loops and the parse loops so a caller can stop them early; reset
    * clears it.
    */
   public boolean cancelled;
   /**
    * Toggled by writeQuoted on each '"' byte, and set to true at the start of writeEntryHtml.
    */
   public boolean inQuotes;
   public String rootName;

   public LitReader() {
   }

   public String getCharsetName() {
      return this.header.charset;
   }

   public String getBasePath() {
      return this.basePath;
   }

   public int getBasePathLength() {
      return this.basePath.length();
   }

   public String getFilePath() {
      return this.filePath;
   }

   public boolean isOpened() {
      return this.opened;
   }

   public boolean isOpenedFor(String fullpath) {
      return this.opened && this.filePath.equals(fullpath);
   }

   /**
    * Replaces the contents of data with one non-folder node per dir entry that has a non-empty
    * title, and returns how many were added.
    */
   public int listRootEntries(ArrayList<ChapterItem> data) {
      data.clear();
      int m = this.dirs.size();

      DirEntry dirEntry;
      String title;
      for(int i = 0; i < m && !this.cancelled; ++i) {
         dirEntry = this.dirs.get(i);
         if (dirEntry != null && dirEntry.name != null) {
            dirEntry.name.lastIndexOf(47);
            title = dirEntry.getTitle();
            if (title != null && title.length() > 0) {
               data.add(new ChapterNode(title, dirEntry.name, false));
            }
         }
      }

      return data.size();
   }

   /**
    * Lists the direct children of folder, after normalizing folder to begin and end with '/'.
    * Example: "a" becomes "a/" (offset 2), then "/a/" (offset 3). For the entry "/a/b.htm",
    * indexOf gives 0, and substring(3) gives "b.htm". A null folder returns 0 with data emptied.
    */
   public int listEntries(ArrayList<ChapterItem> data, String folder) {
      data.clear();
      if (folder == null) {
         return data.size();
      } else {
         int index = 0;
         int offset = folder.length();
         if (offset > 0 && folder.charAt(offset - 1) != '/') {
            folder = folder + "/";
            ++offset;
         }

         // The ROOT node is added for every folder except "/", including the empty string, which
         // also matches every entry at index 0.
         if (!folder.equals("/")) {
            data.add(ChapterNode.ROOT);
         }

         if (folder.length() > 0 && folder.charAt(0) != '/') {
            folder = "/" + folder;
            ++offset;
         }

         for(int i = 0; i < this.files.size() && !this.cancelled; ++i) {
            DirEntry dirEntry = this.files.get(i);
            if (dirEntry != null && dirEntry.name != null) {
               index = dirEntry.name.indexOf(folder);
               if (index >= 0 && index <= 1 && (index != 1 || this.files.get(i).name.charAt(0) == '/')) {
                  String temp = dirEntry.name.substring(index + offset);
                  temp.trim();
                  // Keeps folders, and keeps files only when isSpecial is false.
                  if (temp.length() >= 1 && (dirEntry.isFolder() || !dirEntry.isSpecial())) {
                     int ff = temp.indexOf(47);
                     int rf = temp.lastIndexOf(47);
                     // only direct children: at most one '/' in the remaining path
                     if (ff == rf) {
                        // Example: "sub/" has its only slash last, so it becomes "sub". "sub/x"
                        // becomes "/x", which keeps the slash.
                        if (-1 != rf) {
                           if (rf < temp.length() - 1) {
                              temp = temp.substring(rf);
                           } else {
                              temp = temp.substring(0, rf);
                           }
                        }

                        if (temp.length() > 0) {
                           data.add(new ChapterNode(temp, dirEntry.name, dirEntry.isFolder()));
                        }
                     }
                  }
               }
            }
         }

         // A second pass adds the matching directory entries by their title, always with the
         // folder flag false.
         for(int i = 0; i < this.dirs.size() && !this.cancelled; ++i) {
            DirEntry dirEntry = this.dirs.get(i);
            if (dirEntry != null && dirEntry.name != null) {
               index = dirEntry.name.indexOf(folder);
               if (index >= 0 && index <= 1 && (index != 1 || this.dirs.get(i).name.charAt(0) == '/') && dirEntry.isDirectory()) {
                  data.add(new ChapterNode(dirEntry.getTitle(), dirEntry.name, false));
               }
            }
         }

         return data.size();
      }
   }

   /**
    * Returns the title found by parse; otherwise it returns the first dir name that is non-empty
    * and not "/" after trimming, or null. The fallback result is not cached.
    */
   public String getRootName() {
      if (this.rootName != null) {
         return this.rootName;
      } else {
         for(int i = 0; i < this.dirs.size(); ++i) {
            String title = this.dirs.get(i).name;
            if (title != null && title.length() > 0) {
               title = title.trim();
               if (title.length() > 0 && !title.equals("/")) {
                  return title;
               }
            }
         }

         return null;
      }
   }

   /**
    * Example: with basePath "/c/h", both "x.htm" and "/x.htm" give "/c/h/x.htm", and an empty path
    * gives basePath alone.
    */
   public String resolvePath(String path) {
      return path != null && path.length() > 0 && path.charAt(0) != '/' ? this.basePath + "/" + path : this.basePath + path;
   }

   /**
    * Canonical paths resolve ".." segments and symbolic links, so a name such as "../x" lands
    * outside and gives false. Appending the separator to the prefix keeps "/c/h2" from counting as
    * inside "/c/h". Can throw IOException from path resolution.
    */
   private boolean isInsideBase(String path) throws IOException {
      String base = new File(this.basePath).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return target.equals(base) || target.startsWith(prefix);
   }

   /**
    * Requires bodyEntry to be non-null; check hasBody first.
    */
   public String getBodyPath() {
      return this.basePath + "/" + this.bodyEntry.name;
   }

   public DirEntry getBodyEntry() {
      return this.bodyEntry;
   }

   public boolean hasBody() {
      return this.bodyEntry != null;
   }

   /**
    * Must run before parse. On the first call it creates the lists and parser objects, and later
    * calls reuse them. It clears both entry lists, resets the body entry and the flags, and
    * recomputes basePath from the new paths. cacheRootPath must be non-null.
    */
   public void reset(String filePath, String cacheRootPath) {
      this.filePath = filePath;
      this.dirPath = cacheRootPath;
      if (this.dirs == null) {
         this.dirs = new ArrayList<>();
      } else {
         this.dirs.clear();
      }

      if (this.files == null) {
         this.files = new ArrayList<>();
      } else {
         this.files.clear();
      }

      if (this.header == null) {
         this.header = new ItsfHeader();
      }

      if (this.contentInfo == null) {
         this.contentInfo = new ItspHeader();
      }

      if (this.controlData == null) {
         this.controlData = new ControlData();
      }

      if (this.resetTable == null) {
         this.resetTable = new ResetTable();
      }

      if (this.decoder == null) {
         this.decoder = new LzxDecoder();
      }

      // An empty cache root becomes "/", and any other root gets a trailing '/' so that the hash
      // is appended as a child folder.
      int n = this.dirPath.length();
      if (n <= 0) {
         this.dirPath = "/";
      } else if (this.dirPath.charAt(n - 1) != '/') {
         this.dirPath = this.dirPath + "/";
      }

      this.bodyEntry = null;
      // Example: "/cache" becomes "/cache/" followed by the hex digest of filePath, giving each
      // container file its own extraction folder.
      this.basePath = this.dirPath + this.computeMd5();
      this.cancelled = false;
      this.opened = false;
   }

   public void cancel() {
      this.cancelled = true;
   }

   public boolean isCancelled() {
      return this.cancelled;
   }

   /**
    * Hashes the path bytes in the platform default charset and hex-formats each digest byte with
    * %x. Because there is no zero padding, a byte of 0x0a gives "a", so the result can be shorter
    * than 32 characters. A null path or a missing algorithm gives "".
    */
   public String computeMd5() {
      if (this.filePath == null) {
         return "";
      } else {
         byte[] data = null;

         String md5;
         try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(this.filePath.getBytes());
            data = messageDigest.digest();
            StringBuilder buf = new StringBuilder(data.length * 2);

            for(int i = 0; i < data.length; ++i) {
               buf.append(String.format("%x", data[i]));
            }

            md5 = buf.toString();
         } catch (NoSuchAlgorithmException e) {
            md5 = "";
         }

         return md5;
      }
   }

   /**
    * Finds "/#SYSTEM" in files and reads it raw at header.fileSize plus its offset. It returns the
    * first record with code 2 and a length from 1 to 1023, decoded with the header charset and
    * trimmed. Example: bytes 02 00 05 00 'H' 'e' 'l' 'l' 'o' give "Hello". It returns null when
    * there is no such entry or record.
    */
   private String readTitle() throws IOException {
      int count = this.files.size();
      byte[] buf = null;

      for(int i = 0; i < count; ++i) {
         DirEntry entry = this.files.get(i);
         if (entry.name.equals("/#SYSTEM")) {
            this.file.seek(this.header.fileSize + (long)entry.offset);
            int left = entry.length;
            buf = new byte[left];
            this.file.read(buf);

            // records of: 16-bit code, 16-bit length, data; code 2 holds the title
            int pos = 0;
            while(left > 0) {
               int code = ByteReader.readInt16LE(buf, pos);
               pos += 2;
               int length = ByteReader.readInt16LE(buf, pos);
               pos += 2;
               if (code == 2 && length < 1024 && length > 0) {
                  return new String(buf, pos, length, this.getCharsetName()).trim();
               }

               // Each record uses 4 header bytes plus its data, so left and pos advance by the
               // same amount.
               left = left - 4 - length;
               pos += length;
            }
         }
      }

      return null;
   }

   /**
    * Searches files first, then dirs. Only entries whose isFile is true can match, and
    * DirEntry.matches decides equality. Returns null if nothing matches.
    */
   public DirEntry findEntry(String remoteFilePath) {
      for(int i = 0; i < this.files.size(); ++i) {
         DirEntry dirEntry = this.files.get(i);
         if (dirEntry.isFile() && dirEntry.matches(remoteFilePath)) {
            return dirEntry;
         }
      }

      for(int i = 0; i < this.dirs.size(); ++i) {
         DirEntry dirEntry = this.dirs.get(i);
         if (dirEntry.isFile() && dirEntry.matches(remoteFilePath)) {
            return dirEntry;
         }
      }

      return null;
   }

   /**
    * Needs an exact name match. On a miss it records error code 1 with ChmError and returns null.
    */
   public byte[][] getFileChunks(String remoteFilePath) {
      for(int i = 0; i < this.files.size(); ++i) {
         DirEntry dirEntry = this.files.get(i);
         if (remoteFilePath.equals(dirEntry.name) && dirEntry.isFile()) {
            return this.readChunks(dirEntry);
         }
      }

      for(int i = 0; i < this.dirs.size(); ++i) {
         DirEntry dirEntry = this.dirs.get(i);
         if (remoteFilePath.equals(dirEntry.name) && dirEntry.isFile()) {
            return this.readChunks(dirEntry);
         }
      }

      ChmError.getInstance().set(1, "Chm", "getFile", "Not found file path:" + remoteFilePath);
      return null;
   }

   public byte[][] getEntryChunks(DirEntry entry) {
      return this.readChunks(entry);
   }

   /**
    * Matches when an entry name occurs anywhere inside remoteFilePath, so the first such entry in
    * list order wins. The dirs pass does not check isFile.
    */
   public boolean writeFile(OutputStream out, String remoteFilePath) throws IOException {
      for(int i = 0; i < this.files.size(); ++i) {
         DirEntry dirEntry = this.files.get(i);
         if (dirEntry.isFile() && -1 != remoteFilePath.indexOf(dirEntry.name)) {
            return this.writeEntryData(out, dirEntry);
         }
      }

      for(int i = 0; i < this.dirs.size(); ++i) {
         DirEntry dirEntry = this.dirs.get(i);
         if (-1 != remoteFilePath.indexOf(dirEntry.name)) {
            return this.writeEntryData(out, dirEntry);
         }
      }

      ChmError.getInstance().set(1, "Chm", "getFile", "Not found file path:" + remoteFilePath);
      return false;
   }

   public boolean writeEntry(OutputStream out, DirEntry dirEntry) throws IOException {
      return this.writeEntryData(out, dirEntry);
   }

   /**
    * Takes the first file whose name starts with remoteFilePath, allowing one leading '/'.
    * Example: "a.htm" matches "/a.htm" at index 1. A size equal to the entry length counts as
    * already exported and returns true without writing. Returns false if nothing matches.
    */
   public boolean exportFile(String remoteFilePath, long size, String absFilePath) throws IOException {
      boolean findRemoteFilePath = false;

      for(int i = 0; i < this.files.size(); ++i) {
         DirEntry dirEntry = this.files.get(i);
         int index = dirEntry.name.indexOf(remoteFilePath);
         if (index == 0 || index == 1 && dirEntry.name.charAt(0) == '/') {
            if (size == (long)dirEntry.length) {
               return true;
            }

            // Without an explicit target, the entry is written under basePath, and a name that
            // resolves outside it is refused.
            if (absFilePath == null) {
               absFilePath = this.resolvePath(dirEntry.name);
               if (!this.isInsideBase(absFilePath)) {
                  return false;
               }
            }

            File f = new File(ByteReader.parentPath(absFilePath));
            if (!f.exists()) {
               f.mkdirs();
            }

            FileOutputStream outStream = new FileOutputStream(absFilePath);
            BufferedOutputStream bufferedStream = new BufferedOutputStream(outStream);
            findRemoteFilePath = this.writeEntryData(bufferedStream, dirEntry);
            outStream.close();
            return findRemoteFilePath;
         }
      }

      return findRemoteFilePath;
   }

   /**
    * Same lookup and export as exportFile, applied to the dirs list.
    */
   public boolean exportDirectory(String remoteFilePath, long size, String absFilePath) throws IOException {
      boolean findRemoteFilePath = false;

      for(int i = 0; i < this.dirs.size(); ++i) {
         DirEntry dirEntry = this.dirs.get(i);
         int index = dirEntry.name.indexOf(remoteFilePath);
         if (index == 0 || index == 1 && dirEntry.name.charAt(0) == '/') {
            if (size == (long)dirEntry.length) {
               return true;
            }

            if (absFilePath == null) {
               absFilePath = this.resolvePath(dirEntry.name);
               if (!this.isInsideBase(absFilePath)) {
                  return false;
               }
            }

            File f = new File(ByteReader.parentPath(absFilePath));
            if (!f.exists()) {
               f.mkdirs();
            }

            FileOutputStream outStream = new FileOutputStream(absFilePath);
            BufferedOutputStream bufferedStream = new BufferedOutputStream(outStream);
            findRemoteFilePath = this.writeEntryData(bufferedStream, dirEntry);
            outStream.close();
            return findRemoteFilePath;
         }
      }

      return findRemoteFilePath;
   }

   /**
    * Writes the body through writeEntryHtml, so it gets the line breaks added there. An existing
    * target file is kept, and true is returned. It returns false when there is no body or the
    * parent folder cannot be created.
    */
   public boolean exportBodyFile(String absFilePath) throws IOException {
      if (this.bodyEntry == null) {
         return false;
      } else {
         if (absFilePath == null) {
            absFilePath = this.resolvePath(this.bodyEntry.name);
            if (!this.isInsideBase(absFilePath)) {
               return false;
            }
         }

         if ((new File(absFilePath)).exists()) {
            return true;
         } else {
            File f = new File(ByteReader.parentPath(absFilePath));
            if (!f.exists()) {
               f.mkdirs();
            }

            if (!f.exists()) {
               return false;
            } else {
               FileOutputStream outStream = new FileOutputStream(absFilePath);
               BufferedOutputStream bufferedStream = new BufferedOutputStream(outStream);
               boolean success = this.writeEntryHtml(bufferedStream, this.bodyEntry);
               outStream.close();
               return success;
            }
         }
      }
   }

   /**
    * Writes every isFile entry to its resolved path, skipping paths outside basePath. It does not
    * create parent folders, so it depends on parse(true) having made them. Returns true regardless
    * of the individual write results.
    */
   public boolean exportFiles() throws IOException {
      for(int i = 0; i < this.files.size(); ++i) {
         DirEntry dirEntry = this.files.get(i);
         if (dirEntry.isFile()) {
            String path = this.resolvePath(dirEntry.name);
            if (!this.isInsideBase(path)) {
               continue;
            }

            FileOutputStream outStream = new FileOutputStream(path);
            BufferedOutputStream bufferedStream = new BufferedOutputStream(outStream);
            this.writeEntryData(bufferedStream, dirEntry);
            outStream.close();
         }
      }

      return true;
   }

   /**
    * Same as exportFiles, applied to the entries in dirs for which isFile is true.
    */
   public boolean exportDirectories() throws IOException {
      for(int i = 0; i < this.dirs.size(); ++i) {
         DirEntry dirEntry = this.dirs.get(i);
         if (dirEntry.isFile()) {
            String path = this.resolvePath(dirEntry.name);
            if (!this.isInsideBase(path)) {
               continue;
            }

            FileOutputStream outStream = new FileOutputStream(path);
            BufferedOutputStream bufferedStream = new BufferedOutputStream(outStream);
            this.writeEntryData(bufferedStream, dirEntry);
            outStream.close();
         }
      }

      return true;
   }

   /**
    * Section 0 is copied raw. Otherwise the entry is a byte range of the decoded Content stream,
    * mapped onto blocks. Example: unitLength 32768, offset 40000 and length 30000 give blocks 1 to
    * 2. The range starts at byte 7232 of block 1 and ends before byte 4464 of block 2. With
    * resetInterval 2, the reset point is block 0.
    */
   public boolean writeEntryData(OutputStream out, DirEntry dirEntry) throws IOException {
      if (dirEntry.section == 0) {
         byte[] buf = new byte[dirEntry.length];
         this.file.seek(this.header.fileSize + (long)dirEntry.offset);
         this.file.read(buf, 0, dirEntry.length);
         out.write(buf);
         out.flush();
         return true;
      } else {
         int leftRangeUnits = (int)((long)dirEntry.offset / this.resetTable.unitLength);
         int rightRangeUnits = (int)((long)(dirEntry.offset + dirEntry.length) / this.resetTable.unitLength);
         int leftRangeBytes = (int)((long)dirEntry.offset % this.resetTable.unitLength);
         int rightRangeBytes = (int)((long)(dirEntry.offset + dirEntry.length) % this.resetTable.unitLength);
         int leftRangeResetPoint = leftRangeUnits - leftRangeUnits % this.controlData.resetInterval;
         int start;
         // The decoder still holds the first block, so its slice is written directly and the loop
         // starts at the next block.
         if (leftRangeUnits == this.decoder.getCurrentBlock()) {
            // the first block is still decoded in the decoder
            int size = 0;
            if (leftRangeUnits == rightRangeUnits) {
               size = rightRangeBytes - leftRangeBytes;
            } else {
               size = (int)(this.resetTable.unitLength - (long)leftRangeBytes);
            }

            out.write(this.decoder.getOutput(), leftRangeBytes, size);
            start = 1;
         } else {
            // If the decoder stopped just before the first block, decoding continues from it.
            // Otherwise the blocks from the reset point up to the first needed block are decoded
            // and discarded, because each block depends on those since the last reset.
            if (leftRangeUnits != this.decoder.getCurrentBlock() + 1) {
               // decode from the last reset point up to the first needed block
               this.decoder.resetAt(leftRangeResetPoint);

               for(; leftRangeResetPoint < leftRangeUnits; ++leftRangeResetPoint) {
                  this.readBlock(leftRangeResetPoint);
                  if (!this.decoder.decodeBlock(leftRangeResetPoint, this.buffer, (int)this.resetTable.unitLength)) {
                     return false;
                  }
               }
            }

            start = 0;
         }

         // The first block contributes bytes from leftRangeBytes, the last block its first
         // rightRangeBytes, and the middle blocks their whole output. At each interval boundary
         // the decoder is reset before decoding.
         for(int i = leftRangeUnits + start; i <= rightRangeUnits; ++i) {
            if (i % this.controlData.resetInterval == 0) {
               this.decoder.resetAt(i);
            }

            this.readBlock(i);
            if (!this.decoder.decodeBlock(i, this.buffer, (int)this.resetTable.unitLength)) {
               return false;
            }

            int size;
            if (i == leftRangeUnits) {
               size = 0;
               if (leftRangeUnits == rightRangeUnits) {
                  size = rightRangeBytes - leftRangeBytes;
               } else {
                  size = (int)(this.resetTable.unitLength - (long)leftRangeBytes);
               }

               out.write(this.decoder.getOutput(), leftRangeBytes, size);
            } else if (i == rightRangeUnits) {
               size = rightRangeBytes;
               out.write(this.decoder.getOutput(), 0, size);
            } else {
               out.write(this.decoder.getOutput(), 0, this.decoder.getOutput().length);
            }
         }

         out.flush();
         return true;
      }
   }

   /**
    * Walks the blocks exactly as writeEntryData does but writes through writeQuoted. result
    * carries "the previous slice ended with '>'" into the next call, and an empty final slice is
    * skipped. Section 0 entries are copied raw without added breaks.
    */
   public boolean writeEntryHtml(OutputStream out, DirEntry dirEntry) throws IOException {
      this.inQuotes = true;
      if (dirEntry.section == 0) {
         byte[] buf = new byte[dirEntry.length];
         this.file.seek(this.header.fileSize + (long)dirEntry.offset);
         this.file.read(buf, 0, dirEntry.length);
         out.write(buf);
         out.flush();
         return true;
      } else {
         int leftRangeUnits = (int)((long)dirEntry.offset / this.resetTable.unitLength);
         int rightRangeUnits = (int)((long)(dirEntry.offset + dirEntry.length) / this.resetTable.unitLength);
         int leftRangeBytes = (int)((long)dirEntry.offset % this.resetTable.unitLength);
         int rightRangeBytes = (int)((long)(dirEntry.offset + dirEntry.length) % this.resetTable.unitLength);
         int leftRangeResetPoint = leftRangeUnits - leftRangeUnits % this.controlData.resetInterval;
         int start;
         boolean result = false;
         if (leftRangeUnits == this.decoder.getCurrentBlock()) {
            int size;
            if (leftRangeUnits == rightRangeUnits) {
               size = rightRangeBytes - leftRangeBytes;
            } else {
               size = (int)(this.resetTable.unitLength - (long)leftRangeBytes);
            }

            result = this.writeQuoted(out, this.decoder.getOutput(), leftRangeBytes, size, result);
            start = 1;
         } else {
            if (leftRangeUnits != this.decoder.getCurrentBlock() + 1) {
               this.decoder.resetAt(leftRangeResetPoint);

               for(; leftRangeResetPoint < leftRangeUnits; ++leftRangeResetPoint) {
                  this.readBlock(leftRangeResetPoint);
                  if (!this.decoder.decodeBlock(leftRangeResetPoint, this.buffer, (int)this.resetTable.unitLength)) {
                     return false;
                  }
               }
            }

            start = 0;
         }

         for(int i = leftRangeUnits + start; i <= rightRangeUnits; ++i) {
            if (i % this.controlData.resetInterval == 0) {
               this.decoder.resetAt(i);
            }

            this.readBlock(i);
            if (!this.decoder.decodeBlock(i, this.buffer, (int)this.resetTable.unitLength)) {
               return false;
            }

            int size;
            if (i == leftRangeUnits) {
               size = 0;
               if (leftRangeUnits == rightRangeUnits) {
                  size = rightRangeBytes - leftRangeBytes;
               } else {
                  size = (int)(this.resetTable.unitLength - (long)leftRangeBytes);
               }

               result = this.writeQuoted(out, this.decoder.getOutput(), leftRangeBytes, size, result);
            } else if (i == rightRangeUnits) {
               size = rightRangeBytes;
               if (size > 0) {
                  result = this.writeQuoted(out, this.decoder.getOutput(), 0, size, result);
               }
            } else {
               result = this.writeQuoted(out, this.decoder.getOutput(), 0, this.decoder.getOutput().length, result);
            }
         }

         out.flush();
         return true;
      }
   }

   // Writes the range, adding a line break after each '>' not already followed by CR or LF
   // while the quote flag is set; returns whether the range ended with '>'.
   public boolean writeQuoted(OutputStream output, byte[] data, int offset, int len, boolean preChunkIsBreak) throws IOException {
      // A '>' that ended the previous slice gets its break here, unless this slice starts its next
      // byte with CR or LF.
      if (preChunkIsBreak && this.inQuotes && data[offset + 1] != 13 && data[offset + 1] != 10) {
         output.write(10);
      }

      // end is the index of the last byte in the range.
      int end = offset + len - 1;

      int pos;
      int start;
      // Bytes 34 ('"') toggle inQuotes. Bytes 62 ('>') cut the output and add a byte 10 (LF).
      for(pos = start = offset; pos < end - 1; ++pos) {
         if (data[pos] == 34) {
            this.inQuotes = !this.inQuotes;
         } else if (this.inQuotes && data[pos] == 62) {
            if (data[pos + 1] != 13 && data[pos + 1] != 10) {
               output.write(data, start, pos - start + 1);
               output.write(10);
               start = pos + 1;
            }
         }
      }

      // Writes whatever follows the last break, through end.
      if (start <= end) {
         output.write(data, start, end - start + 1);
      }

      // The loop stops before the last byte, so a quote in that position is applied here.
      if (data[end] == 34) {
         this.inQuotes = !this.inQuotes;
      }

      return data[end] == 62;
   }

   /**
    * Closes any previous file and reads both headers, then the directory chunks, the title, the
    * reset table and the control data, in that order. It returns false when a header or table
    * fails to read. It requires the reset table and control data entries to be present. With
    * isCreateDirectory, it creates a folder under basePath for each folder entry.
    */
   public boolean parse(boolean isCreateDirectory) throws FileNotFoundException, IOException, UnsupportedEncodingException {
      this.close();
      this.file = new RandomAccessFile(this.filePath, "r");
      if (!this.header.read(this.file)) {
         return false;
      } else {
         this.file.seek(this.header.dirOffset);
         if (!this.contentInfo.read(this.file)) {
            return false;
         } else {
            ChunkHeader chunkHeader = new ChunkHeader();
            byte[] ms = new byte[4];
            // The buffer takes the rest of each chunk after 20 bytes of magic and chunk header.
            int dirEntrySize = this.contentInfo.dirLength - 20;
            byte[] buf = new byte[dirEntrySize];

            for(int i = 0; i < this.contentInfo.dirChunkCount && !this.cancelled; ++i) {
               this.file.read(ms, 0, 4);
               // "PMGL" directory listing chunk
               if (ms[0] == 80 && ms[1] == 77 && ms[2] == 71 && ms[3] == 76) {
                  if (!chunkHeader.read(this.file)) {
                     return false;
                  }

                  this.file.read(buf, 0, dirEntrySize);

                  int pos = 0;
                  // The last chunkHeader.size bytes of the chunk are not parsed as entries.
                  while(!this.cancelled && pos < this.contentInfo.dirLength - chunkHeader.size - 20) {
                     DirEntry dirEntry = new DirEntry();
                     pos = dirEntry.parse(buf, pos, this.header.charset);
                     if (dirEntry.name.equals("::DataSpace/Storage/MSCompressed/SpanInfo")) {
                        this.spanInfoEntry = dirEntry;
                     } else if (dirEntry.name.equals("::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable")) {
                        this.resetTableEntry = dirEntry;
                     } else if (dirEntry.name.equals("::DataSpace/Storage/MSCompressed/Content")) {
                        this.contentEntry = dirEntry;
                     } else if (dirEntry.name.equals("::DataSpace/Storage/MSCompressed/ControlData")) {
                        this.controlEntry = dirEntry;
                     } else if (dirEntry.isDirectory()) {
                        this.dirs.add(dirEntry);
                     } else {
                        // When several entries satisfy isBody, the last one parsed becomes the
                        // body.
                        if (dirEntry.isBody()) {
                           this.bodyEntry = dirEntry;
                        }

                        this.files.add(dirEntry);
                     }

                     if (isCreateDirectory && dirEntry.isFolder()) {
                        File newDir = new File(this.basePath + dirEntry.name);
                        // A folder is created only when it is missing and its path stays inside
                        // basePath.
                        if (!newDir.exists() && this.isInsideBase(newDir.getPath())) {
                           newDir.mkdirs();
                        }
                     }
                  }
               } else {
                  // The 4 magic bytes were already read, so skipping dirLength - 4 keeps the file
                  // aligned on the next chunk.
                  this.file.skipBytes(this.contentInfo.dirLength - 4);
               }
            }

            // Runs after the scan because readTitle looks up "/#SYSTEM" in files.
            String title = this.readTitle();
            this.rootName = title != null ? title.trim() : title;
            // The reset table and control data are read raw, as section 0 data, at header.fileSize
            // plus their offsets.
            this.file.seek(this.header.fileSize + (long)this.resetTableEntry.offset);
            if (!this.resetTable.read(this.file, this.resetTableEntry.length)) {
               return false;
            } else {
               this.file.seek(this.header.fileSize + (long)this.controlEntry.offset);
               if (!this.controlData.read(this.file)) {
                  return false;
               } else {
                  // The window size comes from the control data; opened becomes true only after
                  // every step has succeeded.
                  this.decoder.init(this.controlData.getWindowSize());
                  this.opened = true;
                  return true;
               }
            }
         }
      }
   }

   /**
    * Returns the entry as one array per block it spans; section 0 entries give a single array. On
    * an IOException it records the error and returns null, and a failed block decode also returns
    * null. Example: blocks 1 to 2 give two arrays, the first starting at leftRangeBytes.
    */
   public byte[][] readChunks(DirEntry dirEntry) {
      byte[][] output = null;
      if (dirEntry.section == 0) {
         output = new byte[1][];
         output[0] = new byte[dirEntry.length];

         try {
            this.file.seek(this.header.fileSize + (long)dirEntry.offset);
            this.file.read(output[0], 0, dirEntry.length);
            System.out.println(output.toString());
            return output;
         } catch (IOException e) {
            ChmError.getInstance().set(1, "Chm", "getObject", e.getLocalizedMessage());
            return null;
         }
      } else {
         int leftRangeUnits = (int)((long)dirEntry.offset / this.resetTable.unitLength);
         int rightRangeUnits = (int)((long)(dirEntry.offset + dirEntry.length) / this.resetTable.unitLength);
         int leftRangeBytes = (int)((long)dirEntry.offset % this.resetTable.unitLength);
         int rightRangeBytes = (int)((long)(dirEntry.offset + dirEntry.length) % this.resetTable.unitLength);
         int leftRangeResetPoint = leftRangeUnits - leftRangeUnits % this.controlData.resetInterval;
         output = new byte[rightRangeUnits - leftRangeUnits + 1][];
         // start is both the loop offset and the next output slot. It stays 1 when slot 0 was
         // filled from the block the decoder still held.
         int start = 1;
         if (leftRangeUnits == this.decoder.getCurrentBlock()) {
            int size = leftRangeUnits == rightRangeUnits ? rightRangeBytes - leftRangeBytes : (int)(this.resetTable.unitLength - (long)leftRangeBytes);
            output[0] = new byte[size];
            System.arraycopy(this.decoder.output, leftRangeBytes, output[0], 0, size);
         } else {
            if (leftRangeUnits != this.decoder.getCurrentBlock() + 1) {
               this.decoder.resetAt(leftRangeResetPoint);

               for(; leftRangeResetPoint < leftRangeUnits; ++leftRangeResetPoint) {
                  byte[] buffer = this.decoder.output;
                  this.readBlock(leftRangeResetPoint);
                  if (!this.decoder.decodeBlock(leftRangeResetPoint, this.buffer, (int)this.resetTable.unitLength)) {
                     return null;
                  }
               }
            }

            start = 0;
         }

         for(int i = leftRangeUnits + start; i <= rightRangeUnits; ++i) {
            if (i % this.controlData.resetInterval == 0) {
               this.decoder.resetAt(i);
            }

            byte[] buffer = this.decoder.output;
            this.readBlock(i);
            if (!this.decoder.decodeBlock(i, this.buffer, (int)this.resetTable.unitLength)) {
               return null;
            }

            if (i == leftRangeUnits) {
               int size = leftRangeUnits == rightRangeUnits ? rightRangeBytes - leftRangeBytes : (int)(this.resetTable.unitLength - (long)leftRangeBytes);
               output[start] = new byte[size];
               System.arraycopy(this.decoder.output, leftRangeBytes, output[start], 0, size);
            } else if (i == rightRangeUnits) {
               output[start] = new byte[rightRangeBytes];
               System.arraycopy(this.decoder.output, 0, output[start], 0, rightRangeBytes);
            } else {
               // Middle blocks store decoder.output itself rather than a copy.
               output[start] = this.decoder.output;
            }

            ++start;
         }

         return output;
      }
   }

   /**
    * The file field keeps its reference after closing; parse replaces it.
    */
   public void close() throws IOException {
      if (this.file != null) {
         this.file.close();
      }

      this.opened = false;
   }

   /**
    * The compressed length of block i is the gap to the next reset table offset, and the last
    * block runs to the end of the Content entry. Example: offsets 0, 9000 and 17500 with a Content
    * length of 20000 give 8500 bytes for block 1 and 2500 for block 2.
    */
   public void readBlock(int i) {
      long length;
      if (i < this.resetTable.offsets.length - 1) {
         length = this.resetTable.offsets[i + 1] - this.resetTable.offsets[i];
      } else {
         length = this.contentEntry.length - this.resetTable.offsets[i];
      }

      if (this.buffer == null || (long)this.buffer.length < length) {
         this.buffer = new byte[(int)length];
      }

      try {
         this.file.seek(this.header.fileSize + (long)this.contentEntry.offset + this.resetTable.offsets[i]);
         int n = this.file.read(this.buffer, 0, (int)length);
         // After a short read, the bytes past n are zeroed so that data from a longer earlier
         // block does not remain in the buffer.
         if (n > 0 && n < this.buffer.length) {
            Arrays.fill(this.buffer, n, this.buffer.length, (byte)0);
         }
      } catch (IOException e) {
      }

   }
}
