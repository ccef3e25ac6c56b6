/*
 * Builds a table of UI element placements from two internal XML files: one with grid metrics
 * (element size, outer and inner gaps, background height) and one listing the elements. Grid
 * indices are turned into pixel positions with those metrics, empty optional attributes become
 * null, and each result is stored under its id in a class-wide map that getElementUI reads, so
 * lookups give null until loadElements has run.
 */
package com.cyvovel.moongame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.XmlReader;

import java.util.LinkedHashMap;

public class ActorPositionManager {
    /**
     * Insertion-ordered and never cleared, so repeated loads add to it, and a reused id replaces
     * the value but keeps its first position.
     */
    private static LinkedHashMap<String, ElementUI> elementsUI;

    static {
        elementsUI = new LinkedHashMap<String, ElementUI>();
    }

    public static void loadElements(String pathSettings, String pathElements) {
        try {
            XmlReader xmlReader = new XmlReader();

            XmlReader.Element settings = xmlReader.parse(new InternalFileHandleResolver().resolve(pathSettings));

            float widthElements = Float.parseFloat(settings.get("width_elements", "200"));

            float widthExternalGaps = Float.parseFloat(settings.get("width_external_gaps", "100"));

            float widthSmallGaps = Float.parseFloat(settings.get("width_internal_gaps_small", "0"));

            float widthBigGaps = Float.parseFloat(settings.get("width_internal_gaps_big", "0"));

            float heightElements = Float.parseFloat(settings.get("height_elements", "200"));

            float heightExternalGaps = Float.parseFloat(settings.get("height_external_gaps", "100"));

            float heightInternalGaps = Float.parseFloat(settings.get("height_internal_gaps", "0"));

            float heightBackground= Float.parseFloat(settings.get("height_background_img", "500"));

            XmlReader.Element root = xmlReader.parse(new InternalFileHandleResolver().resolve(pathElements));

            for(XmlReader.Element element : root.getChildrenByName("element")) {
                String log;

                String id = element.get("id");
                log = "New element loaded:\nid: " + id;  //Mandatory

                String imgFront = element.get("img_front", "");
                if (imgFront.equals(""))
                    imgFront = null;
                else
                    log += "\nimg_front: " + imgFront;

                String imgBack = element.get("img_back", "");
                if (imgBack.equals(""))
                    imgBack = null;
                else
                    log += "\nimg_back: " + imgBack;

                String font = element.get("font", "");
                if (font.equals(""))
                    font = null;
                else
                    log += "\ntemp_font: " + font;

                String xText = element.get("pos_x", "");
                float posX = 0;
                if (!xText.equals("")) {
                    int i = Integer.parseInt(xText);
                    // pos_x is a column index. Columns 2 to 8 sit after one big gap and columns
                    // above 8 after two. With width 200, outer gap 100, small gap 10, big gap 50
                    // and i=9, this gives 1800+100+90+100 = 2090.
                    posX = i * widthElements + widthExternalGaps + i * widthSmallGaps + (i > 8 ? 2 : i > 1 ? 1 : 0) * widthBigGaps;
                }
                log += "\npos_x: " + posX;

                String yText = element.get("pos_y", "");
                float posY = 0;
                if (!yText.equals("")) {
                    int i = Integer.parseInt(yText);
                    // pos_y is a row index counted down from the top, and subtracting from the
                    // background height gives the row's lower edge in libGDX's y-up space. With
                    // the defaults, row 0 gives 500-(100+200)=200 and row 1 gives 0.
                    posY = heightBackground - (heightExternalGaps + (i + 1) * heightElements + i * heightInternalGaps);
                }
                log += "\npos_y: " + posY;

                float width = Float.parseFloat(element.get("width", String.valueOf(widthElements)));
                log += "\nwidth: " + width;

                float height = Float.parseFloat(element.get("height", String.valueOf(heightElements)));
                log += "\nheight: " + height;

                String color = element.get("color", "");
                if (color.equals(""))
                    color = null;
                else
                    log += "\ncolor: " + color;

                ElementUI elementUI = new ElementUI(id, imgFront, imgBack, font, posX, posY, width, height, color);

                elementsUI.put(id, elementUI);

                Gdx.app.debug("MOON_XML_ELEMENTS", log);
            }
        } catch (Exception e) {
            // A parse failure is only printed. Elements stored before it stay, and the rest of the
            // file is skipped.
            e.printStackTrace();
        }
    }

    public static ElementUI getElementUI(String id) {
        return elementsUI.get(id);
    }
}
