/*
 * Turns an XML asset of provinces and their cities into a list of ProvineceOrCity objects, with
 * each province holding its cities through setList. parseCityList reads the default asset
 * bankProCity.xml through readDefaultXml and parses it. readXml reads any other asset by name the
 * same way. At each stage exceptions are printed and discarded: openAsset returns null if the
 * asset cannot be opened, and parsing stops at the first error but keeps the provinces already
 * added.
 */
package com.soldavan.newunion.util;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Xml;

import com.soldavan.newunion.model.ProvineceOrCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析省市的xml
 *
 */
public class XmlParser {

    public List<ProvineceOrCity> parseCityList(Activity activity) {
        return parseCityXml(readDefaultXml(activity));
    }

    /**
     * 解析省市的xml
     *
     * @param xml
     * @return
     */
    public List<ProvineceOrCity> parseCityXml(String xml) {
        List<ProvineceOrCity> provinces = null;
        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        try {
            parser.setInput(new StringReader(xml));
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }
        try {

            // The first event is START_DOCUMENT, which creates the result list, so the method
            // returns null only if an exception occurs before that event is handled.
            int eventType = parser.getEventType(); // 产生第一个事件

            List<ProvineceOrCity> cityList = null;
            ProvineceOrCity city = null;
            ProvineceOrCity province = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始事件
                        provinces = new ArrayList<>();// 初始化ArrayList对象
                        break;
                    case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
                        // The tag must be spelled provice exactly as here; elements with any other
                        // name fall through without effect.
                        if ("provice".equals(parser.getName())) {// 判断开始标签元素是否是province
                            cityList = new ArrayList<>();
                            province = new ProvineceOrCity();
                            // Attributes are read by position, name first and code second, not by
                            // attribute name, so swapping their order in the XML swaps the two
                            // values.
                            String name = parser.getAttributeValue(0);
                            String code = parser.getAttributeValue(1);
                            province.setName(name);
                            province.setCode(code);
                        } else if ("city".equals(parser.getName())) {// 判断开始标签元素是否是city
                            // A city is created at its start tag and added at its end tag, so all
                            // of its data must be in the attributes of the start tag.
                            city = new ProvineceOrCity();
                            String name = parser.getAttributeValue(0);
                            String code = parser.getAttributeValue(1);
                            city.setName(name);
                            city.setCode(code);
                        }
                        break;
                    case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
                        if ("city".equals(parser.getName())) {// 判断结束标签元素是否是city
                            // A city is added to the list of the most recent province start tag,
                            // so <provice a b><city c d/></provice> gives one province with one
                            // city. A self-closing city tag still produces both a start event and
                            // an end event.
                            cityList.add(city);
                        }
                        if ("provice".equals(parser.getName())) {// 判断结束标签元素是否是province
                            // A province gets its city list and joins the result only at its end
                            // tag, so provinces keep their document order.
                            province.setList(cityList);
                            provinces.add(province);
                        }
                        break;
                }
                // Text and other events match no case in the switch, so the loop simply advances
                // past them.
                eventType = parser.next();// 进入下一个元素并触发相应事件
            }
        } catch (Exception e) {// 捕获异常
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * 读取assets目录下的默认的xml
     *
     * @param act
     * @return
     */
    public String readDefaultXml(Activity act) {
        return readStream(openAsset(act, null));
    }

    /**
     * 读取某个xml文件
     *
     * @param act
     * @param fileName
     * @return
     */
    public String readXml(Activity act, String fileName) {
        return readStream(openAsset(act, fileName));
    }

    /**
     * 读取文件流中的数据
     *
     * @param inputStream
     * @return
     */
    public String readStream(InputStream inputStream) {
        // No charset is given, so the bytes are decoded with the platform default.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        String receiveString = "";
        try {
            while ((receiveString = br.readLine()) != null) {
                // readLine strips line breaks and nothing is put back, so consecutive lines are
                // joined with no separator between them.
                builder.append(receiveString + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    // The stream is closed here, so a stream from openAsset can be read only once.
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return builder.toString();

    }

    /**
     * 为某个文件创建读取流
     *
     * @param act
     * @param fileName
     * @return
     */
    public InputStream openAsset(Activity act, String fileName) {
        InputStream inputStream = null;
        AssetManager asm = act.getAssets();

        try {
            // A null fileName selects the bundled default asset.
            if (fileName != null) {
                inputStream = asm.open(fileName);
            } else {
                inputStream = asm.open("bankProCity.xml");
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                // open threw before any assignment, so inputStream is still null here, the close
                // is skipped, and the method returns null.
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return inputStream;
    }
}
