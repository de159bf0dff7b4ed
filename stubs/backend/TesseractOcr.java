package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement's text recognition (POST ocr, multipart parts from, to, image), standing
 * in for the app's backend OCR service: the image is saved to a temp file and read by Debian's
 * tesseract with its simplified-Chinese data (tesseract-ocr, tesseract-ocr-chi-sim). Answers in
 * the OcrModel shape: {errno: 0, data: {src: [lines]}}, or errno 1 with a message. The parts from
 * and to (the app sends zh, zh) pick nothing: the language is always chi_sim.
 */
class TesseractOcr {

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private TesseractOcr() {
    }

    static Map<String, Object> answer(String contentType, byte[] body) {
        File image = null;
        File err = null;
        File out = null;
        try {
            byte[] imageBytes = imagePart(contentType, body);
            if (imageBytes == null) {
                return failure("没有图片");
            }
            image = File.createTempFile("ocr", ".img");
            Files.write(image.toPath(), imageBytes);
            err = File.createTempFile("ocr", ".err");
            out = File.createTempFile("ocr", ".txt");
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim")
                    .redirectOutput(out).redirectError(err).start();
            if (!process.waitFor(120, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy();
                return failure("tesseract: " + new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim());
            }
            String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("src", lines);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errno", 0);
            answer.put("data", data);
            return answer;
        } catch (IOException e) {
            return failure(e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return failure("interrupted");
        } finally {
            if (image != null) {
                image.delete();
            }
            if (err != null) {
                err.delete();
            }
            if (out != null) {
                out.delete();
            }
        }
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", 1);
        answer.put("message", message);
        return answer;
    }

    /**
     * The bytes of the multipart part named image (the one with a filename), or null.
     */
    private static byte[] imagePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String delimiter = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so indexes in the string are indexes in the body.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int pos = s.indexOf(delimiter);
        while (pos >= 0 && !s.startsWith("--", pos + delimiter.length())) {
            int start = pos + delimiter.length() + 2;
            int next = s.indexOf("\r\n" + delimiter, start);
            int headerEnd = s.indexOf("\r\n\r\n", start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                return null;
            }
            String headers = s.substring(start, headerEnd);
            Matcher name = NAME.matcher(headers);
            if (name.find() && name.group(1).equals("image") && FILENAME.matcher(headers).find()) {
                return s.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
            pos = next + 2;
        }
        return null;
    }
}
