// Stand-in for the AMPS ad SDK debugger tool's info row (vendor SDK, not served): a section title
// or a name/value pair.
package xyz.calretra.amps.debuggertool.bean;

public class BasicInfoBean {
    private final String name;
    private final String value;
    private final boolean title;

    public BasicInfoBean(String name, boolean title) {
        this.name = name;
        this.value = null;
        this.title = title;
    }

    public BasicInfoBean(String name, String value) {
        this.name = name;
        this.value = value;
        this.title = false;
    }

    public BasicInfoBean(String name, int value) {
        this(name, String.valueOf(value));
    }

    public String getName() { return name; }
    public String getValue() { return value; }
    public boolean isTitle() { return title; }
}
