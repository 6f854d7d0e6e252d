/*
 * Stores the home tab order as JSON in a file per app language. saveTabSort ensures the sort
 * directory exists, recreates the file, and writes one object per tab in list order.
 */
package app.util2;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.LocaleHelper;

/**
 * 首页tab缓存
 */

public class StoreTabCache {

    public static final String SORT_DATA_KEY = "sort_data";

    /**
     * 获取tab缓存文件名称
     */
    public static String getSortFileName(){
        // Builds the name "sort" followed by the current app language.
        return  "sort" + LocaleHelper.getAppLanguage();
    }

    /**
     * 保存当前首页tab排序
     */
    public static void saveTabSort(List<StoreTabBean> storeTabBeans){
        // The file written is the bare language name inside PATH.sortDir().
        File file = new File(PATH.sortDir());
        File sortFile = new File(file,LocaleHelper.getAppLanguage());
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            // Deleting and then creating the file means each save starts from an empty file. If
            // directory or file creation throws, the method returns without writing.
            sortFile.delete();
            sortFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Writer wirter;
        try {
            wirter = new FileWriter(sortFile);
            // Each tab becomes a name, isShow and id object, and its array index records its
            // position in the order.
            JSONArray array = new JSONArray();
            for (int i = 0; i < storeTabBeans.size(); i++) {
                JSONObject po = new JSONObject();
                po.put("name", storeTabBeans.get(i).getName());
                po.put("isShow", storeTabBeans.get(i).isShow());
                po.put("id", storeTabBeans.get(i).getId());
                array.put(po);
            }
            LOG.I("SAVEJSON", array.toString());
            wirter.write(array.toString());
            // Close runs only when every write succeeds; any exception is logged as "ERROR" under
            // SAVEJSON.
            wirter.close();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("SAVEJSON", "ERROR");
        }
    }


}
