/*
 * Serializable snapshot of the connected Wi-Fi network, filled by the poll service and compared
 * with equals to notice changes, with formatters for the IP address and the link speed.
 */
package de.sellerix.minimaltext.systemvars;

import java.io.Serializable;

public class WirelessInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ssid;
    private int level;
    private int ipAddress;
    private String macAddress;
    private int linkSpeed;
    private boolean isConnected = false;
    
    public int getIpAddress() {
        return ipAddress;
    }
    
    public String getIpAddressString() {
    	int addr = ipAddress;
    	String result = "";
    	result += (addr >> 0) & 0xFF;
    	result += ".";
    	result += (addr >> 8) & 0xFF;
    	result += ".";
    	result += (addr >> 16) & 0xFF;
    	result += ".";
    	result += (addr >> 24) & 0xFF;
    	
    	return result;
    }

    public int getLevel() {
        return level;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }
    
    public String getLinkSpeedString() {
    	// Appends the unit with no space; for example, 54 gives "54Mbps".
    	return Integer.toString(linkSpeed) + "Mbps";
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSSID() {
        return ssid;
    }
    
    public boolean isConnected() {
    	return isConnected;
    }

    public void setIpAddress(int ipAddress) {
        this.ipAddress = ipAddress;
    }
    
    public void setIsConnected(boolean isConnected) {
    	this.isConnected = isConnected;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }
    
    public void setMacAddress(String value) {
        this.macAddress = value;
    }

    public void setSSID(String value) {
        this.ssid = value;
    }
    
    @Override
    public boolean equals(final Object O) {
      if (O == null) {
        return false;
      }
      if (!(O instanceof WirelessInfo))
        return false;
      WirelessInfo o = (WirelessInfo)O;
      boolean result = false;
      
      // All six fields must match, and the MAC and SSID strings count as equal when both are null.
      result = o.isConnected() == isConnected()
        && o.getIpAddress() == getIpAddress()
        && o.getLevel() == getLevel()
        && o.getLinkSpeed() == getLinkSpeed()
        && ((o.getMacAddress() == null && getMacAddress() == null)
          || (o.getMacAddress() != null && getMacAddress() != null
            && o.getMacAddress().equals(getMacAddress())))
        && ((o.getSSID() == null && getSSID() == null)
          || (o.getSSID() != null && getSSID() != null
            && o.getSSID().equals(getSSID())));
      
      return result;
    }

    @Override
    public int hashCode() {
    	// ORs the field hashes together. isConnected is left out, which still gives equal objects
    	// equal hashes because equals compares every field used here.
    	int result = 0;
    	
    	result |= getIpAddress();
    	result |= getLevel();
    	result |= getLinkSpeed();
    	if(getMacAddress() != null)
    		result |= getMacAddress().hashCode();
    	if(getSSID() != null)
    		result |= getSSID().hashCode();
    	
    	return result;
    }
}
