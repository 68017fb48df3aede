package com.bramerel.gallery.pro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.calrelio.circlepictureborderframepropic.data.ChildItem;
import com.calrelio.circlepictureborderframepropic.data.ParentItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * App-wide state: the frame catalogue that ScrollableTabsActivity reads from appdata.json, the
 * photo picked for the editor, and the device's image folders for PhotoSelectionActivity.
 */
public class GlobalAppData {

    private static GlobalAppData instance;

    public static ArrayList<String> all_Cat_ID_array;
    public static ArrayList<Integer> all_Cat_Position;
    public static ArrayList<String> Category_Name;
    public static ArrayList<Integer> type_Array;
    public static HashMap<String, ArrayList<ChildItem>> all_Category_Final_data;
    public static ArrayList<ParentItem> itemList;
    public static ArrayList<ParentItem> itemList_fresh;
    public static ArrayList<ChildItem> ChildItemList;
    public static String SelectPath;
    /**
     * Encoded base address of the back screen's page, read through MainActivityslsh.eroermys.
     */
    public static String ADS = "";

    /**
     * Folders under DCIM and Pictures that hold at least one image, filled by getFolderList.
     */
    public ArrayList<File> folderList = new ArrayList<>();

    public static GlobalAppData getInstance() {
        if (instance == null) {
            instance = new GlobalAppData();
        }
        return instance;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Collects anew the folders of the external storage's DCIM and Pictures that hold images.
     */
    public ArrayList<File> getFolderList() {
        folderList = new ArrayList<>();
        collectFolders(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collectFolders(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return folderList;
    }

    private void collectFolders(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        if (getImages(folder).length > 0) {
            folderList.add(folder);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFolders(file);
            }
        }
    }

    /**
     * The image files directly inside the folder; none when it can't be read.
     */
    public static File[] getImages(File folder) {
        File[] images = folder.listFiles(file -> file.isFile()
                && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif|bmp)"));
        return images == null ? new File[0] : images;
    }
}
