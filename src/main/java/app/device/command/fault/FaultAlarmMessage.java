/*
 * Holds a numeric fault code and the Chinese alarm text it maps to, for codes 1 through 28. The
 * constructor goes through setFaultCode, so both fields are set together from the start. Both
 * fields are public, so callers can read them directly or overwrite them without the lookup.
 */
package app.device.command.fault;

import app.mvp.device.ConnectionPresenterImpl;

public class FaultAlarmMessage extends ConnectionPresenterImpl {

    /**
     * Stays null on an object constructed with a code outside 1 to 28, since there is no earlier
     * text to keep.
     */
    public String faultMessage;
    public int faultCode;

    public FaultAlarmMessage(int code) {
        setFaultCode(code);
    }

    /**
     * Stores the code first, even when it has no text, and then picks the text with a switch. For
     * example, setFaultCode(17) sets faultMessage to the compressor high-pressure text, and a
     * following setFaultCode(40) changes faultCode to 40 but leaves that same text.
     */
    public void setFaultCode(int code) {

        faultCode = code;

        // unknown codes leave the previous message in place
        switch (faultCode) {
            // Codes 1 to 10 are pump water sensor and outdoor sensor faults; 11 to 16 are return,
            // fresh and supply air temperature and humidity sensor faults; 17 to 28 are compressor
            // pressure faults, protections and refrigerant-side sensor faults.
            case 1:
                faultMessage = "二次泵（泵5）供水传感器故障报警";
                break;
            case 2:
                faultMessage = "二次泵（泵5）回水传感器故障报警";
                break;
            case 3:
                faultMessage = "室外传感器报警";
                break;
            case 4:
                faultMessage = "一次泵供水传感器故障报警";
                break;
            case 5:
                faultMessage = "二次泵（泵2）供水传感器故障报警";
                break;
            case 6:
                faultMessage = "二次泵（泵2）回水传感器故障报警";
                break;
            case 7:
                faultMessage = "二次泵（泵3）供水传感器故障报警";
                break;
            case 8:
                faultMessage = "二次泵（泵3）回水传感器故障报警";
                break;
            case 9:
                faultMessage = "二次泵（泵4）供水传感器故障报警";
                break;
            case 10:
                faultMessage = "二次泵（泵4）回水传感器故障报警";
                break;
            case 11:
                faultMessage = "回风温度传感器故障";
                break;
            case 12:
                faultMessage = "回风湿度传感器故障";
                break;
            case 13:
                faultMessage = "新风温度传感器故障";
                break;
            case 14:
                faultMessage = "新风湿度传感器故障";
                break;
            case 15:
                faultMessage = "送风温度传感器故障";
                break;
            case 16:
                faultMessage = "送风湿度传感器故障";
                break;
            case 17:
                faultMessage = "压缩机高压故障";
                break;
            case 18:
                faultMessage = "压缩机低压故障";
                break;
            case 19:
                faultMessage = "压差1保护";
                break;
            case 20:
                faultMessage = "压差2保护";
                break;
            case 21:
                faultMessage = "水位开关保护";
                break;
            case 22:
                faultMessage = "管后温度传感器故障";
                break;
            case 23:
                faultMessage = "节流前温度传感器故障";
                break;
            case 24:
                faultMessage = "排气传感器故障";
                break;
            case 25:
                faultMessage = "吸气传感器故障";
                break;
            case 26:
                faultMessage = "高压传感器故障";
                break;
            case 27:
                faultMessage = "低压传感器故障";
                break;
            case 28:
                faultMessage = "初霜保护";
                break;
        }
    }
}
