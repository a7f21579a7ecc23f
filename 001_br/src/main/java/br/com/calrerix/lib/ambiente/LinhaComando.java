/*
 * Runs a command line through cmd /C on Windows or /bin/bash -c elsewhere. Each output line is
 * logged and, if a StringBuilder is given, appended to it, and the method returns the exit code.
 */
package br.com.calrerix.lib.ambiente;

import br.com.calrerix.lib.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LinhaComando {

    
    public static int executaCommando(final String command) throws Exception{
    		return executaCommando(command,null);
    }
    
    public static int executaCommando(final String command, final StringBuilder log) throws Exception {
        ArrayList<String> commands = new ArrayList<String>();
        
        if(Ambiente.isWindows()){            
            commands.add("cmd");
            commands.add("/C");
        }else{            
            commands.add("/bin/bash");
            commands.add("-c");
        }
        
        commands.add(command);
        
        BufferedReader leitor = null;
        try {
            ProcessBuilder builder = new ProcessBuilder(commands);
            // Error output is merged into standard output, so one reader drains both and their
            // lines arrive interleaved.
            builder.redirectErrorStream(true);
            Process process = builder.start();

            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            
            String line;
            leitor = new BufferedReader(isr);
            String ultimaLinha = "1";
            // Reading to the end before waitFor keeps the child from stalling on a full pipe.
            // ultimaLinha stays "1" only when there was no output.
            while ((line = leitor.readLine()) != null) {
                Log.gerar(line);
                if(log != null)
                	log.append(line + "\n");
                ultimaLinha = line;
            }
            System.out.println("ultima linha = " + ultimaLinha);
            process.waitFor();
            return process.exitValue();
        } catch (Exception ex) {
            System.out.println("Erro ao executar comando shell" + ex.getMessage());
            // The same exception is rethrown once the finally block has closed the reader.
            throw ex;
        } finally {
            secureClose(leitor);
        }      
        
    }
    
    /**
     * A failure to close is logged rather than thrown, so it cannot replace an exception already
     * propagating.
     */
    private static void secureClose(Closeable resource) {
        try {
            if (resource != null)
                resource.close();
        } catch (IOException ex) {
            Log.gerar(ex);
        }
    }
}
