/*
 * Fills a Whiteboard with slide images from a web page. The constructor clears the whiteboard's
 * materials, downloads and parses the page with Jsoup, and adds one Material per img element in
 * the slides container. The download runs synchronously inside the constructor.
 */
package com.selmelia.whiteboardmodule.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.selmelia.whiteboardmodule.Whiteboard;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MaterialParser {
    public String _TAG="MaterialParser";

    public MaterialParser(String url, Whiteboard wb){
        Whiteboard.Material m;
        // Clearing comes first, so a failed download or a page without slides leaves the
        // whiteboard empty.
        wb.clearMaterials();
        Document doc=null;
        try {
            doc = Jsoup.connect(url).get();



            // Only images inside the first element with class "slides" are read; if there is none,
            // no materials are added.
            Elements slides=doc.getElementsByClass("slides");
            if(slides.isEmpty()) return;
            Elements el=slides.get(0).getElementsByTag("img");
            for (int i=0;i<el.size();++i){
                String src=el.get(i).attr("data-src");
                String _w=el.get(i).attr("data-natural-width");
                String _h=el.get(i).attr("data-natural-height");

                // The natural size is used only when both attributes are present, e.g. width
                // "1024" and height "768". A non-numeric value throws NumberFormatException, which
                // the IOException handler does not catch.
                if(!TextUtils.isEmpty(_w)&&!TextUtils.isEmpty(_h)) {
                    m=wb.new Material(src, Integer.parseInt(_w), Integer.parseInt(_h));
                }else{
                    m=wb.new Material(src);
                }
                wb.addMaterial(m);
                Log.d(_TAG,src);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
