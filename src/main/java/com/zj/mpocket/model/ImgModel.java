/*
 * Serializable wrapper for an upload reply: resultCode and a list of Img entries, each holding a
 * path and a fileId. The list is returned as stored, not copied, and may be null when the reply
 * carries no data.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 费率资质图片上传结果：resultCode "00" 成功，data 为上传后的文件（路径和文件 id）
 */
public class ImgModel implements Serializable {

    private String resultCode;
    private List<Img> data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<Img> getData() {
        return data;
    }

    public void setData(List<Img> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing ImgModel, which both a parser and
     * deserialization need.
     */
    public static class Img implements Serializable {
        private String path;
        private String fileId;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }
    }
}
