/*
 * Queues game assets with a libGDX AssetManager from the internal file assets.xml, where each
 * asset_group names a type and lists file paths. The constructor maps each type name to the asset
 * class it loads as, and load() uses that map to queue every path under a folder named after its
 * type. loadSkins() fetches two fonts that must already have finished loading and queues the UI
 * skin with them, so it belongs after load() and after the manager has completed that queue. Each
 * method only queues, so the manager must still update or finish loading afterwards.
 */
package com.cyvovel.moongame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

public class AssetFinder {
    /**
     * Keyed by the type attribute of an asset_group, so only these ten types can appear in
     * assets.xml.
     */
    private HashMap<String, AssetDescriptor> assets = new HashMap<>();
    private AssetManager assetManager;
    private FileHandleResolver resolver;

    public AssetFinder(AssetManager assetManager, FileHandleResolver resolver) {
        this.assetManager = assetManager;
        this.resolver = resolver;

        assets.put("music", new AssetDescriptor("music", Music.class));
        assets.put("sound", new AssetDescriptor("sound", Sound.class));
        assets.put("texture", new AssetDescriptor("texture", Texture.class));
        assets.put("atlas", new AssetDescriptor("atlas", TextureAtlas.class));
        assets.put("font", new AssetDescriptor("font", BitmapFont.class));
        assets.put("effect", new AssetDescriptor("effect", ParticleEffect.class));
        assets.put("pixmap", new AssetDescriptor("pixmap", Pixmap.class));
        assets.put("region", new AssetDescriptor("region", PolygonRegion.class));
        assets.put("model", new AssetDescriptor("model", Model.class));
        assets.put("level", new AssetDescriptor("level", TiledMap.class));
    }

    public void load() {
        try {
            //Parses the internal file 'assets.xml' into the 'root' element
            XmlReader x = new XmlReader();
            XmlReader.Element root = x.parse(new InternalFileHandleResolver().resolve("assets.xml"));

            //For every 'asset_group' in the 'root' element:
            for(XmlReader.Element assetGroup : root.getChildrenByName("asset_group")) {
                //Saves the 'asset_group' type and log message
                String type = assetGroup.get("type");
                // An unknown group type fails here, and loading stops with the error.
                Class assetType = assets.get(type).assetType;
                String log = "Asset folder loaded: " + type + ". With files:";

                //For every 'file_path' in the 'asset_group' element:
                for(XmlReader.Element filePath : assetGroup.getChildrenByName("file_path")) {
                    //Saves the 'filePath'. Adds it to the 'log' message
                    String path = filePath.getText();
                    log += "\n" + path;

                    // The type doubles as the folder, so type texture with path bg.png is queued
                    // as texture/bg.png.
                    assetManager.load(type + "/" + path, assetType);
                }
                Gdx.app.debug("MOON_ASSETS", log);
            }
        } catch (Exception e) {
            // Failures are rethrown rather than swallowed, so a bad assets.xml reaches the caller
            // with the original cause attached.
            throw new GdxRuntimeException("Assets could not be queued from assets.xml", e);
        }
    }

    public void loadSkins() {
        //Creates a map that matches the font names as used in the skin file and the loaded 'BitmapFont'
        ObjectMap<String, Object> fontMap = new ObjectMap<>();
        // AssetManager.get throws if the font is not loaded yet, so both fonts must have finished
        // loading first.
        fontMap.put("font/font-export.fnt", assetManager.get("font/font-export.fnt", BitmapFont.class));
        fontMap.put("font/font-title-export.fnt", assetManager.get("font/font-title-export.fnt", BitmapFont.class));

        // The parameter names the atlas the skin draws from and passes the font map, so font names
        // in the skin JSON resolve to these loaded fonts.
        assetManager.load("skin/quantum-horizon-ui.json", Skin.class, new SkinLoader.SkinParameter("atlas/quantum-horizon-ui.atlas", fontMap));

        String log = "Asset folder loaded: skin. With files:" + "\nquantum-horizon-ui.json";

        Gdx.app.debug("MOON_ASSETS", log);
    }

    /**
     * Pairs a type name with the class the AssetManager should load its files as.
     */
    public class AssetDescriptor {
        String folder;
        Class<?> assetType;

        AssetDescriptor(String folder, Class<?> assetType) {
            this.folder = folder;
            this.assetType = assetType;
        }
    }
}
