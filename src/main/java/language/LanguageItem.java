package language;

/**
 * One row of the language list: the name shown and the code saved ("system" = follow the device).
 */
public class LanguageItem {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
