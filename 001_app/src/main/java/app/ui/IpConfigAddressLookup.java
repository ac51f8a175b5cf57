/*
 * Finds the MAC address of the network adapter that holds a given IP by running ipconfig /all and
 * scanning its output lines. compute passes the captured lines and the address's text form to
 * findMatchingInfo. Failures come back as a MacAddress built from an AddressType code, not as
 * exceptions. One code is used when the command throws IOException and another when no adapter
 * matches.
 */
package app.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

public class IpConfigAddressLookup extends AddressTask 
{
    public IpConfigAddressLookup(InetAddress address) 
       {   super(address);
       }

    @Override
    public MacAddress compute() 
       {
        try {
            List output = runCommand("ipconfig /all");
            return findMatchingInfo(address.getHostAddress(), output);
        } catch (IOException e) {
            return new MacAddress(new AddressType((byte) 5));
        }
    }

    public MacAddress findMatchingInfo(String address, List input) 
       {
           boolean addressOK    = false;
           boolean virtualAdapt = false;
           MacAddress lastMac   = null;
           Iterator iter = input.iterator();
           int consecutiveEmptyLines = 0;
           while (iter.hasNext()) {
               String line = (String) iter.next();
               // Blank lines are only counted; the next non-blank line checks the count to detect
               // a block boundary.
               if (line.length() == 0) {
                   consecutiveEmptyLines++;
                   continue;
               } else if (consecutiveEmptyLines >= 3) {
                   // a run of blank lines starts the next adapter's block
                   addressOK    = false;
                   virtualAdapt = false;
               }
               consecutiveEmptyLines = 0;
    
               boolean result = line.matches(".*" + address + ".*");
               if (!virtualAdapt) {
                   // Until a MAC is found in the current block, lastMac is overwritten by each
                   // line's parse result, which is null for non-MAC lines. Once a MAC is found the
                   // flag latches and keeps that MAC for the rest of the block.
                   lastMac = parseMac(line);
                   if (lastMac != null) {
                       virtualAdapt = true;
                   }
               }
                  
               // For example, a block with a MAC line followed by a line containing the address
               // returns that MAC. An address line that comes before any MAC in its block is
               // skipped.
               if ((lastMac != null) && result) {
                   return lastMac;
               }
           }
           return new MacAddress(new AddressType((byte) 8));
    }
}
