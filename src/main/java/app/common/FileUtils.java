/*
 * Recursively deletes a directory tree. Files are removed first and subdirectories by recursion,
 * then the emptied directory itself; the first failure stops the walk and returns false.
 */
package app.common;

import java.io.File;

public class FileUtils {

    /**
     * 删除指定目录及其中的全部文件
     */
    public boolean deleteDir(String path) {
        // 如果路径不以分隔符结尾，追加分隔符
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }

        File dirFile = new File(path);
        // A missing path or a path naming a plain file returns false without deleting anything.
        if (!dirFile.exists() || !dirFile.isDirectory()) {// 目录不存在或不是目录
            return false;
        }

        // 标志符 默认为true
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                // 删除目录下的每个文件
                String filePath = file.getAbsolutePath();
                File f = new File(filePath);
                // A file that is gone or cannot be deleted counts as a failure and stops the loop.
                // Entries already removed stay removed.
                flag = f.exists() && f.isFile() && f.delete();
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {
                // 删除子目录
                flag = deleteDir(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        // After a failure the directory itself is kept, possibly partly emptied.
        if (!flag) {
            return false;
        }
        // 删除当前目录
        return dirFile.delete();
    }
}
