// Stand-in for the printer SDK (com.rt.printerlibrary): makes a command builder for one printer language.
package com.rt.printerlibrary.factory.cmd;

import com.rt.printerlibrary.cmd.Cmd;

public interface CmdFactory {
    Cmd create();
}
