package unnamed;

/** One file part of a multipart upload: its file name, bytes (null sends none), part name and type. */
public class MultipartFile {

    public String fileName;
    public byte[] data;
    public String name;
    public String contentType;

    public MultipartFile(String fileName, byte[] data, String name, String contentType) {
        this.fileName = fileName;
        this.data = data;
        this.name = name;
        this.contentType = contentType;
    }
}
