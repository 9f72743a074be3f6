/*
 * Stores and loads byte arrays as files under a caller-given directory, creating the directory and
 * the file as needed. writeFile goes through createFile, which removes any existing file first, so
 * each write replaces the whole content. readFile goes through getOrCreateFile, which leaves an
 * existing file alone. Both refresh the file's last-modified time before opening it. Both report
 * failure only through their return value, since I/O and security exceptions are caught and
 * dropped. Streams are closed through StreamUtils.close in finally blocks.
 */
package com.brarelix.sdk.base.filecache;

import com.brarelix.sdk.base.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.brarelix.sdk.base.io.CommonUtil.isEmpty;

/**
 * 文件读写
 *
 */
public class FileUtils {

	private static final String TAG = FileUtils.class.getSimpleName();

	/**
	 * 删除文件
	 * 
	 * @param file
	 */
	public static final boolean deleteFile(File file) {
		// Stays false for a null file; otherwise it takes File.delete's result, which is false
		// when nothing was removed.
		boolean b = false;

		if (file != null) {
			b = file.delete();
		}

		return b;
	}

	/**
	 * 写文件
	 * 
	 * @param contents
	 *            byte[]
	 * @param fileDir
	 *            文件所在目录 不存在则创建
	 * @param fileName
	 *            文件名 不存在则创建
	 * @return boolean true 写入成功 / false 写入失败
	 */
	public static final boolean writeFile(byte contents[], String fileDir, String fileName) {
		boolean b = false;
		FileOutputStream fos = null;

		// A null or zero-length array, or a directory or name that fails isEmpty, skips all work
		// and returns false.
		if (contents != null && contents.length != 0 && !isEmpty(fileDir) && !isEmpty(fileName)) {
			File file = createFile(fileDir, fileName);

			if (file == null) {
				return false;
			}

			try {
				file.setLastModified(System.currentTimeMillis());
			} catch (IllegalArgumentException e) {
			} catch (SecurityException e) {
			}

			try {
				fos = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
			}

			if (fos != null) {
				try {
					fos.write(contents);
					fos.flush();
					// Set only after both the write and the flush succeed; any IOException leaves
					// it false.
					b = true;
				} catch (IOException e) {
				} finally {
					StreamUtils.close(fos);
				}
			}

		}

		return b;
	}

	/**
	 * 读取文件 -> byte[] 按需创建
	 * 
	 * @param fileDir
	 *            文件所在目录
	 * @param fileName
	 *            文件名
	 * @return byte[]
	 */
	public static final byte[] readFile(String fileDir, String fileName) {
		byte[] content = null;
		FileInputStream fis = null;

		if (!isEmpty(fileDir) && !isEmpty(fileName)) {
			// A missing file is created empty here, so reading a name that was never written
			// returns a zero-length array rather than null.
			File file = getOrCreateFile(fileDir, fileName);
			if (file == null) {
				return null;
			}

			try {
				file.setLastModified(System.currentTimeMillis());
			} catch (IllegalArgumentException e) {
			} catch (SecurityException e) {
			}

			try {
				fis = new FileInputStream(file);
			} catch (FileNotFoundException e) {
			}

			if (fis != null) {
				try {
					content = StreamUtils.readBytes(fis);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					StreamUtils.close(fis);
				}
			}
		}

		return content;
	}

	/**
	 * 获取文件名集
	 * 
	 * @param dir
	 *            文件所在目录
	 * @return File[] 文件名集
	 */
	public static final File[] listFiles(String dir) {
		File file = new File(dir);
		// Null when the path does not exist; File.listFiles also gives null when the path exists
		// but is not a directory.
		return !file.exists() ? null : file.listFiles();
	}

	/**
	 * 创建文件夹 + 创建文件
	 * 
	 * @param fileDir
	 *            文件所在目录
	 * @param fileName
	 *            文件名
	 * @return File
	 */
	public static final File createFile(String fileDir, String fileName) {
		File file = null;

		if (!isEmpty(fileDir) && !isEmpty(fileName)) {
			ensureDir(fileDir);
			// A separator is added only when the directory lacks one, so "/a/b" or "/a/b/" with
			// "c.png" both become "/a/b/c.png".
			boolean ispath = fileDir.endsWith(File.separator) ? false : true;
			String filePath = ispath ? new StringBuilder(fileDir).append(File.separator).append(fileName).toString() : new StringBuilder(fileDir).append(fileName).toString();
			file = new File(filePath);

			try {
				if (file.exists()) {
					// Deleting and recreating the file empties it before it is rewritten.
					file.delete();
					file.createNewFile();
				} else {
					file.createNewFile();
				}
			} catch (Exception e) {
			}
		}

		return file;
	}

	private static final void ensureDir(String fileDir) {
		File dir = new File(fileDir);
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 判断文件是否存在 <br>
	 * 若文件不存在则创建
	 * 
	 * @param fileDir
	 *            文件所在目录
	 * @param fileName
	 *            文件名
	 * @return File
	 */
	private static File getOrCreateFile(String fileDir, String fileName) {
		File file = null;

		if (!isEmpty(fileDir) && !isEmpty(fileName)) {
			ensureDir(fileDir);
			boolean ispath = fileDir.endsWith(File.separator) ? false : true;
			String filePath = ispath ? new StringBuilder(fileDir).append(File.separator).append(fileName).toString() : new StringBuilder(fileDir).append(fileName).toString();
			file = new File(filePath);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
			} catch (Exception e) {
			}
		}

		return file;
	}

}
