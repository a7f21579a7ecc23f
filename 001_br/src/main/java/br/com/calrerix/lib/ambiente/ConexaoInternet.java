/*
 * Network helpers. One reads the machine's public address from a web page. The other estimates
 * round-trip time to a host by running the system ping command five times and averaging the times
 * it reports, counting a fixed penalty for each failed attempt.
 */
package br.com.calrerix.lib.ambiente;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Scanner;

public class ConexaoInternet {
	
	
	public static String ipInternet(){
		URL url;
		BufferedReader buffer = null;
        try {

            url = new URL("http://www.meuenderecoip.com");
            InputStreamReader in = new InputStreamReader(url.openStream());
            buffer = new BufferedReader(in);
            String line = buffer.readLine();
            /* Enquanto não for o fim ("null") */
            while (line != null) {
                    // The address is taken from the line after the marker, between the first ">"
                    // and "</span>". With no marker, or on any exception, the result is "".
                    if (line.indexOf("Meu IP - Meu") > 0) {
                        line = buffer.readLine();
                        String ip = line.substring(line.indexOf(">") + 1, line.indexOf("</span>"));
                        return ip;
                    }
                line = buffer.readLine();
            }

        } catch (Exception ex) {
            return "";
        } finally {
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (IOException ex) {
               ex.printStackTrace();
            }
        }
        return "";
	}
	
	public static float tempoResposta(String ip, int tempoPerdaPacote) {
        String line;
        float retorno = 0;
        for (int i = 0; i < 5; i++) {
            line = "";
            int fim = 0;
            boolean kbo = false;
            String comando;
            // Windows ping takes -n for the count and other systems take -c; either way, each run
            // sends one packet.
            if (System.getProperty("os.name").toLowerCase().indexOf("window") > -1) {
                comando = new String("ping -n 1 " + ip);
            } else {
                comando = new String("ping -c 1 " + ip);
            }
            Process processo = null;
            try (Scanner s = new Scanner((processo = Runtime.getRuntime().exec(comando)).getInputStream())) {
                while (s.hasNextLine()) {
                    line = s.nextLine() + "\n";
                    fim = line.length() - 8;
                    for (int j = 0; j <= fim; j++) {
                        // A line containing "ttl=" in any case is taken as the reply. If no line
                        // has it, line ends as "HOST DOWN".
                        if (line.toLowerCase().indexOf("ttl=") > -1) {
                            kbo = true;
                            break;
                        }
                    }
                    if (kbo) {
                        break;
                    } else {
                        line = "HOST DOWN";
                    }
                }
                int posicaoInicio, posicaoFim;
                // With "tempo", the number sits between "tempo=" and "ms TTL". Otherwise
                // "time=12.3 ms" gives "12.3 ", whose trailing space parseFloat accepts. For "HOST
                // DOWN", no "ms" is found and substring throws, which sends the run to the catch.
                if (line.indexOf("tempo") < 0) {
                    posicaoInicio = line.indexOf("time") + 5;
                    posicaoFim = line.indexOf("ms", posicaoInicio);

                } else {

                    posicaoInicio = line.indexOf("tempo") + 6;
                    posicaoFim = line.indexOf("ms TTL");
                }
                String tempo = line.substring(posicaoInicio, posicaoFim);
                retorno = retorno + Float.parseFloat(tempo);
            } catch (Exception e) {
                // pacote perdido: conta o tempo de perda informado
                retorno = retorno + Float.parseFloat(tempoPerdaPacote + "");
            } finally {
                // The streams are closed and the process is destroyed after every attempt, whether
                // it succeeded or not.
                if (processo != null) {
                    try {
                        processo.getErrorStream().close();
                        processo.getOutputStream().close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    processo.destroy();
                }
            }
        }
        // For example, four replies of 20 ms plus one loss with tempoPerdaPacote 1000 give (80 +
        // 1000) / 5 = 216.
        return retorno / 5;
    }
	
	public enum Tipo {
		OTIMO, BOM, REGULAR, RUIM, PESSIMO, ANALISANDO
	}
}
