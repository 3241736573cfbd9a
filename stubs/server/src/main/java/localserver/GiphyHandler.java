/*
 * Stand-in of the Giphy API that the chat's Giphy panel (com.mingle.sticker.widget.StickerInputBar) asks, under
 * giphy.url of the settings file:
 *   GET v1/gifs/trending?api_key=&limit=&offset=     -> {"data": [GIF], "pagination": {"total_count", "count", "offset"}}
 *   GET v1/gifs/search?q=&api_key=&limit=&offset=    -> the same, the gifs whose title holds q
 * GIF = {"id", "title", "images": {"original": {"url", "width", "height"}, "preview": {...}}}. The gifs are a few
 * placeholder images (one solid colour each) kept in the upload storage and served by the CDN.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class GiphyHandler {
    private static final String[] TITLES = {"hello wave", "happy dance", "love heart", "laugh", "thumbs up", "good night"};
    private static final Color[] COLORS = {new Color(0xF4A261), new Color(0x2A9D8F), new Color(0xE76F51), new Color(0x8AB17D),
            new Color(0x264653), new Color(0x9B5DE5)};

    private final Storage storage;

    GiphyHandler(Storage storage) {
        this.storage = storage;
        for (int i = 0; i < TITLES.length; i++) {
            storage.put(key(i, "original"), "image/png", png(COLORS[i], 240, 180));
            storage.put(key(i, "preview"), "image/png", png(COLORS[i], 120, 90));
        }
    }

    /**
     * Giphy rejects a call that has no valid api_key, but these routes never read api_key, so any
     * key or none gets a page.
     */
    Router routes() {
        return new Router()
                .add("GET /v1/gifs/trending", (c, a) -> page(c, null))
                .add("GET /v1/gifs/search", (c, a) -> page(c, c.required("q").toLowerCase(Locale.US)));
    }

    private static String key(int index, String size) {
        return "giphy/placeholder-" + (index + 1) + "-" + size + ".png";
    }

    private JsonObject page(Call call, String query) {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            if (query == null || TITLES[i].contains(query)) found.add(i);
        }
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = Math.max(1, call.intParam("limit", 25));
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            int index = found.get(i);
            // Giphy gives each rendition's width and height as strings, while this stub gives them
            // as JSON numbers.
            data.add(Json.object("id", "placeholder-" + (index + 1), "title", TITLES[index], "images", Json.object(
                    "original", Json.object("url", storage.cdnUrl(key(index, "original")), "width", 240, "height", 180),
                    "preview", Json.object("url", storage.cdnUrl(key(index, "preview")), "width", 120, "height", 90))));
        }
        return Json.object("data", data,
                "pagination", Json.object("total_count", found.size(), "count", data.size(), "offset", offset));
    }

    private static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
