/*
 * Home-page recommendation data: a list of image entries and a list of text sections, each of
 * which holds books. parseMixList reads the first three text sections and the first two images and
 * interleaves them into MixInfo wrappers. Each wrapper gets a type tag: 1 for a text section, 2
 * for an image. A separate private builder makes a type 3 wrapper around six books parsed from
 * fixed JSON. All nested beans implement Serializable, so the whole object can be serialized once
 * Book and the List implementations used can be too.
 */
package me.talvatro.yunshu.model.Home;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.model.MixInfo;
import me.talvatro.yunshu.model.book.Book;

public class Recommends implements Serializable {

    /**
     * Only the first two entries are used by parseMixList; any further images are ignored.
     */
    private List<ImgsBean> imgs;

    /**
     * Only the first three sections are used by parseMixList; any further sections are ignored.
     */
    private List<TxtsBean> txts;

    /**
     * Builds a type 3 MixInfo whose item is a List of six Book objects, bookA to bookF in that
     * order. Each call creates a new Gson and parses all six fixed literals again, so the books never
     * reflect live data.
     */
    private MixInfo getRecommendMixInfo() {
        List<Book> bookList = new ArrayList<>();
        Gson gson = new Gson();
        // Gson maps the JSON keys id, path, title, intro, marketPrice, publisher and author onto
        // Book fields of the same names. By Gson's default, it skips keys that have no matching
        // field.
        Book bookA = gson.fromJson("{\n" +
                "\t\t\t\"id\": 13855,\n" +
                "\t\t\t\"path\": \"http://image.bookshare.example/images/2016110417400954456187.png\",\n" +
                "\t\t\t\"title\": \"思想道德修养与法律基础（2015年版）\",\n" +
                "\t\t\t\"intro\": \"本书涵盖珍惜大学生活、追求远大理想、弘扬中国精神、领悟人生真谛、注重道德传承、遵守道德规范、学习宪法法律、树立法治观念等方面的内容。\",\n" +
                "\t\t\t\"marketPrice\": \"18.00\",\n" +
                "\t\t\t\"publisher\": \"高等教育出版社\",\n" +
                "\t\t\t\"author\": \"本书编写组\"\n" +
                "\t\t}\n", Book.class);
        Book bookB = gson.fromJson(" {\n" +
                "      \"id\": 9759,\n" +
                "      \"path\": \"http://image.bookshare.example/booksIMG/s28306846.jpg\",\n" +
                "      \"title\": \"毛泽东思想和中国特色社会主义理论体系概论（2015年版）\",\n" +
                "      \"intro\": \"本书主要包括以下内容:马克思主义中国化两大成果;新民主主义革命理论;社会主义改造理论;社会主义建设道路初步探索的理论成果;建设中国社会主义总依据;社会主义本质和建设中国特色社会主义总任务;社会主义改革开发理论;建设中国特色社会主义总布局;实现祖国完全统一的理论;中国特色社会主义外交和国际战略;建设中国特色社会主义的根本目的和依靠力量理论;中国特色社会主义领导核心理等内容。\",\n" +
                "      \"marketPrice\": \"25.00\",\n" +
                "      \"publisher\": \"高等教育出版社\",\n" +
                "      \"author\": \"本书编写组 [编]\"\n" +
                "    }\n", Book.class);
        Book bookC = gson.fromJson("{\n" +
                "\t\t\t\"id\": 179,\n" +
                "\t\t\t\"path\": \"http://image.bookshare.example/booksIMG/s24927958.jpg\",\n" +
                "\t\t\t\"title\": \"新视野大学英语视听说2(第2版）\",\n" +
                "\t\t\t\"intro\": \"本书共分10个单元，每个单元分为文化背景知识和课文精析两部分，介绍了写作背景、主要术语及相关人物和同步学习辅导等。\",\n" +
                "\t\t\t\"marketPrice\": \"35.90\",\n" +
                "\t\t\t\"publisher\": \"外语教学与研究出版社\",\n" +
                "\t\t\t\"author\": \"郑树棠著\"\n" +
                "\t\t}\n", Book.class);
        Book bookD = gson.fromJson("{\n" +
                "\t\t\t\"id\": 11332,\n" +
                "\t\t\t\"path\": \"http://image.bookshare.example/booksIMG/9787544632638img.jpg\",\n" +
                "\t\t\t\"title\": \"全新版大学英语视听阅读1\",\n" +
                "\t\t\t\"intro\": \"本书共10个单元，内容涉及中外文化、天文地理、历史名胜、科技探索、自然生态、风土人情等各个层面，有效地激发学生学习的积极性。\",\n" +
                "\t\t\t\"marketPrice\": \"28.00\",\n" +
                "\t\t\t\"publisher\": \"上海外语教育出版社\",\n" +
                "\t\t\t\"author\": \"(美)Rob Waring 李霄翔著\"\n" +
                "\t\t}\n", Book.class);
        Book bookE = gson.fromJson("{\n" +
                "\t\t\t\"id\": 4071,\n" +
                "\t\t\t\"path\": \"http://image.bookshare.example/booksIMG/s8826547.jpg\",\n" +
                "\t\t\t\"title\": \"高等数学\",\n" +
                "\t\t\t\"intro\": \"本书内容包括：空间解析几何与向量代数、多元函数微分法及其应用、重积分、曲线积分与曲面积分、无穷级数等。\",\n" +
                "\t\t\t\"marketPrice\": \"23.60\",\n" +
                "\t\t\t\"publisher\": \"高等教育出版社\",\n" +
                "\t\t\t\"author\": \"同济大学数学系著\"\n" +
                "\t\t}\n", Book.class);

        Book bookF = gson.fromJson("{\n" +
                "      \"id\": 10905,\n" +
                "      \"path\": \"http://image.bookshare.example/images/2016053114020544283333.jpg\",\n" +
                "      \"title\": \"大学计算机信息技术教程\",\n" +
                "      \"intro\": \"本书共六章，内容有：信息技术概述、计算机组成原理、计算机软件、计算机网络与因特网、数字媒体及应用、计算机信息系统与数据库等。\",\n" +
                "      \"marketPrice\": \"26.00\",\n" +
                "      \"publisher\": \"南京大学出版社\",\n" +
                "      \"author\": \"张福炎，孙志挥编著\"\n" +
                "    }\n", Book.class);
        bookList.add(bookA);
        bookList.add(bookB);
        bookList.add(bookC);
        bookList.add(bookD);
        bookList.add(bookE);
        bookList.add(bookF);
        MixInfo mixInfo = new MixInfo();
        // Tag 3 sets this wrapper apart from the text (1) and image (2) wrappers that parseMixList
        // produces.
        mixInfo.setType(3);
        mixInfo.setItem(bookList);
        return mixInfo;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<TxtsBean> getTxts() {
        return txts;
    }

    public static class ImgsBean implements Serializable {

        private int id;
        private String path;
        private String url;

        public int getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Each section carries its own list of Books, so Book must be Serializable for a section to
     * serialize.
     */
    public static class TxtsBean implements Serializable {

        private List<Book> books;
        private int type;
        private String name;
        private int id;

        public List<Book> getBooks() {
            return books;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setBooks(List<Book> books) {
            this.books = books;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public void setTxts(List<TxtsBean> txts) {
        this.txts = txts;
    }


    /**
     * 处理混合数据
     */
    public List<MixInfo> parseMixList() {
        List<MixInfo> mixInfoList = new ArrayList<>();
        // If either list is null or too short, the empty branch leaves the result empty rather
        // than partly filled. For example, 3 texts with only 1 image give an empty list, while 4
        // texts with 3 images still give exactly five items.
        if (txts == null || txts.size() < 3 || imgs == null || imgs.size() < 2) {
        } else {
            MixInfo txt1 = new MixInfo();
            txt1.setType(1);
            txt1.setItem(txts.get(0));

            MixInfo img1 = new MixInfo();
            img1.setItem(imgs.get(0));
            img1.setType(2);

            MixInfo txt2 = new MixInfo();
            txt2.setType(1);
            txt2.setItem(txts.get(1));

            MixInfo img2 = new MixInfo();
            img2.setItem(imgs.get(1));
            img2.setType(2);

            MixInfo txt3 = new MixInfo();
            txt3.setType(1);
            txt3.setItem(txts.get(2));
            // The add order fixes the layout as text, image, text, image, text at positions 0 to
            // 4. Any consumer that reads by position depends on this order.
            mixInfoList.add(txt1);
            mixInfoList.add(img1);
            mixInfoList.add(txt2);
            mixInfoList.add(img2);
            mixInfoList.add(txt3);
        }

        // The result is never null: it holds either zero items or exactly five.
        return mixInfoList;
    }

}
