/*
 * Data holder for a named, typed result whose body groups book entries into three lists: secrets,
 * males and females. The three entry classes carry the same fields (download URL, file name,
 * string id, name, int type) with plain getters and setters but share no base type, so code
 * handling them treats each class on its own. Nothing here parses or validates; fields stay null
 * or 0 until set.
 */
package telnefen;

import java.util.List;

public class ResultBean  {



    /**
     * Public fields with accessors alongside them, so values can be read or changed either way.
     */
    public String name;
    public int type;
    /**
     * May be null, since no constructor or initializer fills it.
     */
    public ResultBean.BodyBean body;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public ResultBean.BodyBean getBody() {
        return body;
    }

    public void setBody(ResultBean.BodyBean body) {
        this.body = body;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each list may be null; none is created here.
     */
    public static   class BodyBean{


        public List<ResultBean.BodyBean.SecretBean> secrets;
        public List<ResultBean.BodyBean.MaleBean> males;
        public List<ResultBean.BodyBean.FemaleBean> females;

        /**
         * The getters hand back the stored list itself, so a caller's changes are seen through
         * this object.
         */
        public List<ResultBean.BodyBean.SecretBean> getSecrets() {
            return secrets;
        }

        public List<ResultBean.BodyBean.MaleBean> getMales() {
            return males;
        }

        /**
         * Prints females first, with singular labels; only FemaleBean overrides toString, so
         * secret and male entries show as the default class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "BodyBean{" +
                    "female=" + females +
                    ", male=" + males +
                    ", secret=" + secrets +
                    '}';
        }

        public List<ResultBean.BodyBean.FemaleBean> getFemales() {
            return females;
        }

        public void setSecrets(List<ResultBean.BodyBean.SecretBean> secrets) {
            this.secrets = secrets;
        }

        public void setMales(List<ResultBean.BodyBean.MaleBean> males) {
            this.males = males;
        }

        public void setFemales(List<ResultBean.BodyBean.FemaleBean> females) {
            this.females = females;
        }

        /**
         * Unlike ClassifyBookBean, whose id is an int, these entry classes keep id as a String.
         */
        public static class SecretBean {

            public String downloadUrl;
            public String fileName;
            public String id;
            public String name;
            public int type;

            public String getId() {
                return id;
            }

            public String getFileName() {
                return fileName;
            }

            public String getName() {
                return name;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getType() {
                return type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Same fields and accessors as SecretBean, duplicated rather than shared.
         */
        public static class MaleBean {

            public String downloadUrl;
            public String fileName;
            public String id;
            public String name;
            public int type;

            public String getId() {
                return id;
            }

            public String getFileName() {
                return fileName;
            }

            public String getName() {
                return name;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getType() {
                return type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Same fields as the other two entry classes, plus its own toString.
         */
        public static class FemaleBean {

            public String downloadUrl;
            public String fileName;
            public String id;
            public String name;
            public int type;

            public String getId() {
                return id;
            }

            public String getFileName() {
                return fileName;
            }

            public String getName() {
                return name;
            }

            /**
             * Labels fields with snake_case names instead of the Java field names.
             */
            @Override
            public String toString() {
                return "FemaleBean{" +
                        "download_url='" + downloadUrl + '\'' +
                        ", file_name='" + fileName + '\'' +
                        ", id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", type=" + type +
                        '}';
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getType() {
                return type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            /**
             * type is an int, so an unset entry reads as 0, not null.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
