/*
 * Thread that opens a socket to the given port on localhost, then closes nproxy's sock; any
 * failure is only printed.
 */
package DraviLin;

import java.net.Socket;

public class ClientSocket extends Thread{
    Socket sk;
    int port =0;
    NetworkProxy nproxy;
    
    public ClientSocket(int nport, NetworkProxy npx){
        super();
        port = nport;
        nproxy = npx;
    }
    
    @Override
    public void run(){
        try{
            sk = new Socket("localhost",port);
            nproxy.sock.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }    
}
