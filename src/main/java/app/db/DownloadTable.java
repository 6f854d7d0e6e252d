/*
 * Builds the SQLite CREATE TABLE statement for the appdownload table from a fixed, ordered list of
 * column name and type pairs. The public constants give each column's name, so callers can refer
 * to columns by these names. The nested ColumnDef pairs each name with the SQL type text that goes
 * after it in the statement.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTable {

    /**
     * Table name placed into the generated statement.
     */
    public static final String TABLE_NAME = "appdownload";

    public static final String ID = "_id";// ID
    public static final String APP_ID = "app_id";// APPID
    public static final String FILE_NAME = "file_name";// 文件名称
    public static final String FILE_PATH_NAME = "file_path_name";// 保存文件目录
    public static final String FILE_PATH_NAME_TEMP = "file_path_name_temp";// 临时文件目录
    public static final String FILE_DOWNLOAD_URL = "file_download_url";// 下载地址
    public static final String FILE_TOTAL_SIZE = "file_total_size";// 文件总大小
    public static final String FILE_DOWNLOAD_STATE = "file_download_state";// 文件下载状态
    public static final String FILE_VERSION_NAME = "file_version_name";// 版本名称
    public static final String FILE_VERSION_CODE = "file_version_code";// 版本CODE
    public static final String FILE_PACKAGE_NAME = "file_package_name";// 文件包名
    public static final String FILE_PACKAGE_TYPE = "file_package_type";// 文件包类型
    public static final String FILE_DES = "file_des";// 文件描述
    public static final String FILE_SIZE = "file_size";// 显示文件总大小的数值
    public static final String FILE_IMAGE_ICON = "file_image_icon";// 图片说明
    public static final String CALLBACK_URL = "callback_url";// 回调界面url
    public static final String SOFT_NAME = "soft_name";// 当前软件名字
    public static final String CLASSIFY_ID = "classify_id";// 分类id
    public static final String IS_GIVE = "is_give";// 是否返赠送虚拟币
    public static final String VIRTURL_COUNT = "virturl_count";// 虚拟币数目
    public static final String COLUMN_P2 = "p2";// 备用
    public static final String COLUMN_P3 = "p3";// 备用

    /**
     * Collects the 22 columns in declaration order, then joins them as "name type" pieces inside
     * "create table if not exists appdownload (...);". Because of "if not exists", running the
     * statement on a database that already has this table leaves that table unchanged, even if its
     * columns differ from this list.
     */
    public static String createTableSql() {
        List<ColumnDef> columns = new ArrayList<>();
        // _id comes first as an autoincrementing integer primary key, so SQLite assigns each
        // inserted row its id.
        columns.add(new ColumnDef(ID, "integer primary key autoincrement"));
        columns.add(new ColumnDef(APP_ID, "text"));
        columns.add(new ColumnDef(FILE_NAME, "text"));
        columns.add(new ColumnDef(FILE_PATH_NAME, "text"));
        columns.add(new ColumnDef(FILE_PATH_NAME_TEMP, "text"));
        columns.add(new ColumnDef(FILE_DOWNLOAD_URL, "text"));
        // Total size, download state and version code are the only integer columns besides _id;
        // every other column is text.
        columns.add(new ColumnDef(FILE_TOTAL_SIZE, "integer"));
        columns.add(new ColumnDef(FILE_DOWNLOAD_STATE, "integer"));
        columns.add(new ColumnDef(FILE_VERSION_NAME, "text"));
        columns.add(new ColumnDef(FILE_VERSION_CODE, "integer"));
        columns.add(new ColumnDef(FILE_PACKAGE_NAME, "text"));
        columns.add(new ColumnDef(FILE_PACKAGE_TYPE, "text"));
        columns.add(new ColumnDef(FILE_DES, "text"));
        columns.add(new ColumnDef(FILE_SIZE, "text"));
        columns.add(new ColumnDef(FILE_IMAGE_ICON, "text"));
        columns.add(new ColumnDef(CALLBACK_URL, "text"));
        columns.add(new ColumnDef(SOFT_NAME, "text"));
        columns.add(new ColumnDef(CLASSIFY_ID, "text"));
        columns.add(new ColumnDef(IS_GIVE, "text"));
        columns.add(new ColumnDef(VIRTURL_COUNT, "text"));
        columns.add(new ColumnDef(COLUMN_P2, "text"));
        columns.add(new ColumnDef(COLUMN_P3, "text"));

        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(TABLE_NAME).append(" (");

        int size = columns.size();
        for (int i = 0; i < size; i++) {
            ColumnDef column = columns.get(i);
            if (column != null) {
                sb.append(column.name).append(" ").append(column.type);
                // A comma follows every entry except the one at the last index. With 22 columns,
                // indices 0 to 20 get a trailing comma and index 21 does not, so no comma comes
                // before the closing parenthesis.
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }

        sb.append(");");

        return sb.toString();
    }

    /**
     * Mutable name and type pair used only while the statement is built. Its type string is
     * appended as it stands, constraints included.
     */
    public static class ColumnDef {
        public String name;
        public String type;

        public ColumnDef(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

}
