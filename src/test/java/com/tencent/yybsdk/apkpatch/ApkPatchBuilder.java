/*
 * Builds zips in memory and the gzipped patches between them that tests feed to PatchReader.
 * entries splits a zip into its local entries plus the trailing central directory. writePatch
 * compares old and new entries by name and writes a header, then per-entry records. In mode 32,
 * every entry is either copied whole or marked unchanged. In mode 64, deflated entries that
 * changed become a byte diff of their inflated contents, and unchanged ones point at their
 * position in the old zip. The new zip's central directory is appended unchanged at the end.
 */
package com.tencent.yybsdk.apkpatch;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Builds zips and the patches between them in the layout PatchReader reads. */
class ApkPatchBuilder {

	/**
	 * One local zip entry: header is the whole local header including name and extra; data is the
	 * raw stored or compressed bytes, which start at offset; descriptor is set only when a data
	 * descriptor follows; method is 0 for stored or 8 for deflate.
	 */
	static class Entry {
		String name;
		int offset;
		byte[] header;
		byte[] data;
		byte[] descriptor;
		int method;
	}

	/**
	 * Entries go in map order. Names ending in "/" are stored with size and CRC set in advance,
	 * which ZipOutputStream requires for stored entries, so their map value must be empty. Other
	 * entries are deflated and get a data descriptor.
	 */
	static byte[] zip(Map<String, String> files) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (Map.Entry<String, String> f : files.entrySet()) {
			ZipEntry entry = new ZipEntry(f.getKey());
			if (f.getKey().endsWith("/")) {
				entry.setMethod(ZipEntry.STORED);
				entry.setSize(0);
				entry.setCrc(0);
			}
			zip.putNextEntry(entry);
			zip.write(f.getValue().getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		return bytes.toByteArray();
	}

	/**
	 * Reads unsigned little-endian values, the byte order zip uses. le32 can go negative for
	 * values with the top bit set, but here it is only compared for equality.
	 */
	private static int le16(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
	}

	private static int le32(byte[] b, int off) {
		return le16(b, off) | le16(b, off + 2) << 16;
	}

	/** The local entries in order; the bytes after them (central directory and end) in rest[0]. */
	static Map<String, Entry> entries(byte[] zip, byte[][] rest) throws Exception {
		Map<String, Entry> out = new LinkedHashMap<String, Entry>();
		int pos = 0;
		while (le32(zip, pos) == 0x04034b50) {
			Entry e = new Entry();
			int flags = le16(zip, pos + 6);
			e.method = le16(zip, pos + 8);
			int headerLength = 30 + le16(zip, pos + 26) + le16(zip, pos + 28);
			e.header = Arrays.copyOfRange(zip, pos, pos + headerLength);
			e.name = new String(zip, pos + 30, le16(zip, pos + 26), "UTF-8");
			int start = pos + headerLength;
			int end = start;
			// With flag bit 3 clear, the compressed size sits in the header at offset 18.
			if ((flags & 8) == 0) {
				end += le32(zip, pos + 18);
			} else if (e.method == 8) {
				Inflater inflater = new Inflater(true);
				inflater.setInput(zip, start, zip.length - start);
				byte[] sink = new byte[4096];
				while (!inflater.finished()) {
					inflater.inflate(sink);
				}
				end += (int) inflater.getBytesRead();
				inflater.end();
			}
			e.offset = start;
			e.data = Arrays.copyOfRange(zip, start, end);
			int next = end;
			if ((flags & 8) == 8) {
				// A descriptor holds CRC and both sizes (12 bytes) and, if it starts with the
				// optional signature, 16 bytes.
				next += le32(zip, end) == 0x08074b50 ? 16 : 12;
				e.descriptor = Arrays.copyOfRange(zip, end, next);
			}
			out.put(e.name, e);
			pos = next;
		}
		// What follows the last local entry is the central directory and end record, returned
		// unchanged.
		rest[0] = Arrays.copyOfRange(zip, pos, zip.length);
		return out;
	}

	/**
	 * Inflates raw deflate data (nowrap true), since zip entries carry no zlib header.
	 */
	private static byte[] inflate(byte[] data) throws Exception {
		Inflater inflater = new Inflater(true);
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!inflater.finished()) {
			out.write(buf, 0, inflater.inflate(buf));
		}
		inflater.end();
		return out.toByteArray();
	}

	/**
	 * Big-endian fields: a fixed leading short, format byte 2, the algorithm, four counts, then
	 * the length-prefixed tag "test" and a final zero int.
	 */
	private static void header(DataOutputStream out, int algorithm, int entries, int records, int oldEntrySize, int apkSize)
			throws Exception {
		out.writeShort(0xF0F0);
		out.writeByte(2);
		out.writeByte(algorithm);
		out.writeInt(entries);
		out.writeInt(records);
		out.writeInt(oldEntrySize);
		out.writeInt(apkSize);
		out.writeInt(4);
		out.write("test".getBytes("UTF-8"));
		out.writeInt(0);
	}

	/**
	 * The descriptor's length and bytes are written only when the entry has one; nothing marks its
	 * absence.
	 */
	private static void entryHead(DataOutputStream out, int type, Entry e) throws Exception {
		out.writeByte(type);
		out.writeInt(e.header.length);
		out.write(e.header);
		if (e.descriptor != null) {
			out.writeInt(e.descriptor.length);
			out.write(e.descriptor);
		}
	}

	/** Writes the patch from oldApk to newApk in the given mode (32 or 64), gzipped. */
	static void writePatch(byte[] oldApk, byte[] newApk, int algorithm, File patch) throws Exception {
		byte[][] rest = new byte[1][];
		// The old zip's trailing bytes are not needed, so they go to a throwaway array.
		Map<String, Entry> olds = entries(oldApk, new byte[1][]);
		Map<String, Entry> news = entries(newApk, rest);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		if (algorithm == 32) {
			// Mode 32 has no diff records, so the record count, old size and apk size are written
			// as zero.
			header(out, 32, news.size(), 0, 0, 0);
			for (Entry e : news.values()) {
				Entry old = olds.get(e.name);
				// Directories are always type 0; otherwise identical compressed bytes give type 2
				// (no body), and anything new or changed gives type 1 with its full data.
				int type = e.name.endsWith("/") ? 0 : old != null && Arrays.equals(old.data, e.data) ? 2 : 1;
				entryHead(out, type, e);
				out.writeInt(type == 1 ? e.data.length : 0);
				if (type == 1) {
					out.write(e.data);
				}
			}
		} else {
			List<Entry[]> diffed = new ArrayList<Entry[]>();
			for (Entry e : news.values()) {
				Entry old = olds.get(e.name);
				// Only entries deflated in both zips whose bytes differ are diffed; changed stored
				// entries still go whole as type 1.
				if (old != null && e.method == 8 && old.method == 8 && !Arrays.equals(old.data, e.data)) {
					diffed.add(new Entry[] {old, e});
				}
			}
			ByteArrayOutputStream diff = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(diff);
			ByteArrayOutputStream records = new ByteArrayOutputStream();
			DataOutputStream r = new DataOutputStream(records);
			r.writeInt(diffed.size());
			int oldEntrySize = 0;
			List<String> reserved = new ArrayList<String>();
			for (Entry[] pair : diffed) {
				byte[] o = inflate(pair[0].data);
				byte[] n = inflate(pair[1].data);
				oldEntrySize += o.length;
				reserved.add(pair[1].name);
				// Each record gives the new entry's inflated length, method 8, and where its data
				// starts in the new zip.
				r.writeInt(n.length);
				r.writeInt(8);
				r.writeLong(pair[1].offset);
				// The diff gives the common length, the extra new bytes, the dropped old bytes,
				// one byte difference per common position (wrapping modulo 256), then the new tail
				// verbatim. For old {5,7} and new {6,7,9}: counts 2,1,0, then bytes 1,0, then 9.
				int common = Math.min(o.length, n.length);
				d.writeInt(common);
				d.writeInt(n.length - common);
				d.writeInt(o.length - common);
				for (int i = 0; i < common; i++) {
					d.writeByte(n[i] - o[i]);
				}
				d.write(n, common, n.length - common);
			}
			// oldEntrySize is known only after the loop; records and diff were buffered apart, so
			// the header still comes first in the output.
			header(out, 64, news.size(), diffed.size(), oldEntrySize, newApk.length);
			// Old-entry table: name via writeUTF, method, data offset in the old zip, and inflated
			// length.
			for (Entry[] pair : diffed) {
				out.writeUTF(pair[0].name);
				out.writeInt(8);
				out.writeInt(pair[0].offset);
				out.writeInt(inflate(pair[0].data).length);
			}
			out.write(records.toByteArray());
			out.writeInt(diff.size());
			out.write(diff.toByteArray());
			for (Entry e : news.values()) {
				Entry old = olds.get(e.name);
				// Diffed entries become type 3 with no body. Type 2 carries the old offset and
				// length so its bytes can be copied from the old zip; other types write zeros
				// there.
				int type = e.name.endsWith("/") ? 0 : reserved.contains(e.name) ? 3
						: old != null && Arrays.equals(old.data, e.data) ? 2 : 1;
				entryHead(out, type, e);
				out.writeLong(type == 2 ? old.offset : 0);
				out.writeLong(type == 2 ? old.data.length : 0);
				if (type == 1) {
					out.write(e.data);
				}
			}
		}
		// The new zip's central directory and end record are appended unchanged, and then the
		// whole patch is gzipped to the file.
		out.write(rest[0]);
		GZIPOutputStream gz = new GZIPOutputStream(new FileOutputStream(patch));
		gz.write(bytes.toByteArray());
		gz.close();
	}
}
