/*
 * Runs off the main thread. One HttpClient fetches the XML list, then each template's preview
 * file, in document order. Each template element must carry name, previewUrl and fileName
 * attributes. Previews are written under the external storage's Temp directory, and the finished
 * list is posted as message 0 with the list as obj. A message is posted only when every step
 * succeeds; preview files written before a failure stay on disk.
 */
package com.LanreRix.PhotoMaker;

import android.os.Environment;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the template list from MainMenuHelper.serverUrl, downloads each template's preview into
 * the Temp folder and hands the list to the menu's messageHandler. Any failure is logged and
 * leaves the dialog's list as it is.
 */
class TempFolderThread extends Thread {

    final MainMenuHelper helper;

    TempFolderThread(MainMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // A single client serves every request, so the finally block can close all of them
        // together.
        HttpClient client = new DefaultHttpClient();
        try {
            // A non-200 reply throws from get and ends the run before any parsing.
            HttpResponse response = get(client, MainMenuHelper.serverUrl);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // the downloaded document must not declare a DTD
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document docXML = dbf.newDocumentBuilder().parse(response.getEntity().getContent());

            // Every template shares this folder, so a file name repeated in the list overwrites
            // the earlier preview.
            String folder = new File(Environment.getExternalStorageDirectory(), "Temp").getPath();
            List<AvatarTemplate> templates = new ArrayList<AvatarTemplate>();
            NodeList nodes = docXML.getElementsByTagName("template");
            for (int i = 0; i < nodes.getLength(); i++) {
                // A missing attribute makes getNamedItem return null. The resulting exception is
                // caught below and drops the whole list.
                NamedNodeMap atributos = nodes.item(i).getAttributes();
                AvatarTemplate template = new AvatarTemplate();
                template.setName(atributos.getNamedItem("name").getNodeValue());
                template.setFolder(folder);
                template.setPreviewUrl(atributos.getNamedItem("previewUrl").getNodeValue());
                template.setFileName(atributos.getNamedItem("fileName").getNodeValue());

                // If Temp is absent or not writable, this constructor throws
                // FileNotFoundException, which is caught and logged below.
                FileOutputStream out = new FileOutputStream(new File(folder, template.getFileName()));
                try {
                    get(client, template.getPreviewUrl()).getEntity().writeTo(out);
                } finally {
                    // Closing in finally releases the file even when a download fails partway
                    // through the copy.
                    out.close();
                }
                // A template is added to the list only after its preview has been saved.
                templates.add(template);
            }
            ((FristActivity) helper.context).messageHandler.obtainMessage(0, templates).sendToTarget();
        } catch (Exception e) {
            // The dialog keeps whatever list it already had, because no message is sent on this
            // path.
            Log.e("TempFolderThread", "template list not read", e);
        } finally {
            // closes the connections and with them the response streams
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Checks the status so an error page is never parsed as the list or saved as a preview. The
     * exception message carries the URL and the status line.
     */
    private static HttpResponse get(HttpClient client, String url) throws IOException {
        HttpResponse response = client.execute(new HttpGet(url));
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new IOException(url + ": " + response.getStatusLine());
        }
        return response;
    }
}
