package stubs.server;

import static stubs.server.Reply.list;
import static stubs.server.Reply.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part of the backend stand-in (see BackendServer): the plugins (PDF, dictionary, TTS, Office). Config
 * task 8 (the side-bar config, whose plugin slide lists them for the plugin centre) and task 17 (the plugin
 * list the updater reads) are among the config tasks (StartupApi.configTasks); /plugin/<name>.zip serves a plugin package (its
 * plugin.meta and native libraries for each CPU; the plugin's code is outside the app).
 */
final class PluginApi {
    /** Plugins: id, name, name shown, version. */
    static final String[][] plugins = {
            {"1", "pluginwebdiff_pdf", "PDF Reader", "1.0"},
            {"2", "plugin_dict", "Dictionary", "1.0"},
            {"3", "plugin_tts", "Text to Speech", "1.0"},
            {"4", "plugin_office", "Office Documents", "1.0"}};

    private PluginApi() {
    }

    static void register() {
        StartupApi.configTasks.put("8", PluginApi::slideConfig);
        StartupApi.configTasks.put("17", req -> Reply.GSON.toJson(pluginList(req)));
        BackendServer.route("/plugin/*", req -> {
            String name = req.path.replaceAll(".*/|\\.zip$", "");
            byte[] lib = (name + " " + version(name)).getBytes(StandardCharsets.UTF_8);
            // assets/plugin.meta: what a web plugin's installer reads (its name, version and files).
            byte[] meta = Reply.GSON.toJson(obj("name", name, "cfgName", name, "version", version(name), "minVersion", "", "maxVersion", "",
                    "mainClass", "", "otherInfo", "", "fileList", list())).getBytes(StandardCharsets.UTF_8);
            return Reply.bytes("application/zip", SettingsApi.zip(List.of("assets/plugin.meta", "lib/armeabi/libplugin.so", "lib/armeabi-v7a/libplugin.so",
                    "lib/arm64-v8a/libplugin.so", "lib/x86/libplugin.so", "lib/x86_64/libplugin.so"), List.of(meta, lib, lib, lib, lib, lib)));
        });
    }

    static String version(String name) {
        for (String[] p : plugins) {
            if (p[1].equals(name)) {
                return p[3];
            }
        }
        return "0";
    }

    /** The side bar: the settings slide and the plugin slide. */
    static String slideConfig(Req req) {
        StringBuilder xml = new StringBuilder("<resources banner=\"\" bannerUrl=\"\"><SlideLine>"
                + "<Slide SlideName=\"Settings\" SlideIconName=\"\" SlideIconUrl=\"\" SlideURL=\"\" SlideIntroduce=\"\" id=\"1\"/>"
                + "<Slide SlideName=\"Plugins\" SlideIconName=\"\" SlideIconUrl=\"\" SlideURL=\"\" SlideIntroduce=\"\" id=\"2\">");
        for (String[] p : plugins) {
            xml.append("<Plugin id=\"").append(p[0]).append("\" pluginName=\"").append(p[1]).append("\" pluginShowName=\"")
                    .append(p[2]).append("\" pluginVersion=\"").append(p[3]).append("\" pluginURL=\"").append(req.base())
                    .append("/plugin/").append(p[1]).append(".zip\" pluginCRC=\"0\" iconURL=\"\" applyVersion=\"\" hide=\"0\"/>");
        }
        return xml.append("</Slide></SlideLine></resources>").toString();
    }

    /** [{type, version, downloadType, downloadUrl, diffUrl}]: the newer versions of the plugins the app has ("data" {"17":[{id, version}]}). */
    static List<Object> pluginList(Req req) {
        List<Object> out = list();
        JsonObject has = JsonParser.parseString(req.str("data", "{}")).getAsJsonObject();
        for (String[] p : plugins) {
            boolean older = false;
            for (JsonElement e : has.has("17") ? has.getAsJsonArray("17") : new JsonArray()) {
                older |= p[1].equals(e.getAsJsonObject().get("id").getAsString())
                        && e.getAsJsonObject().get("version").getAsDouble() < Double.parseDouble(p[3]);
            }
            if (older) {
                out.add(obj("type", p[1], "version", p[3], "downloadType", "1", "downloadUrl", req.base() + "/plugin/" + p[1] + ".zip", "diffUrl", ""));
            }
        }
        return out;
    }
}
