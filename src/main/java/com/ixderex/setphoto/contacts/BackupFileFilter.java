/*
 * Filter used by ContactPhotoBackup.listBackups that keeps only regular files, so subfolders of a
 * backup directory are never offered for restore.
 */
package com.ixderex.setphoto.contacts;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 备份文件过滤器. 过滤出备份文件
 * 
 */
final class BackupFileFilter implements FilenameFilter {

    private final ContactPhotoBackup owner;
    
    BackupFileFilter(ContactPhotoBackup owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        File file = new File(dir, filename);
        if (file.isFile()) {
            return true;
        }
        return false;
    }

}
