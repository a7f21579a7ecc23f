/*
 * Polls the local game state on one background worker and pushes screen refreshes onto the JavaFX
 * application thread. On each pass the loop refreshes the Cacheta table view when a table is open.
 * If processarSala was raised, it refreshes the room list once and lowers the flag. It then sleeps
 * for the current pace's interval, or for one second when there is no pace. iniciar and start
 * queue the loop, while interromper only clears the flag, so the loop stops when it next checks
 * it.
 */
package br.com.calrerix.jogos.cartas.thread;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.transmissao.IComunicacao;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.lib.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;

/**
 * Executa as atualizações das mesas remotas em loop:
 * As atualizações remotas com servidor são por estratégia de polling
 */
public class BackGroundThread implements Runnable, IComunicacao {
    
    /**
     * With a single worker thread, a second start waits in the queue behind the running loop
     * instead of running alongside it.
     */
    private static final ExecutorService QUEUE = Executors.newFixedThreadPool(1);
    
    private volatile boolean executar = true;
    
    public static volatile boolean processarSala = false;

    @Override
    public void iniciar () {
        executar = true;
        start();
    }

    @Override
    public void interromper () {
        executar = false;
    }

    public void start () {
        QUEUE.execute(this);
    }
    
    @Override
    public void run () {
        while (executar) {
            try {
                if (JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getMesaId()!=0 
                        && JogoFachada.getJogoType()==JogoType.CACHETA && Aplicacao.getInstancia().getMesaCachetaView() != null) {
                    Platform.runLater(() -> {
                        Aplicacao.getInstancia().getMesaCachetaView().processarTarefaMesa();
                    });
                }
                
                if (processarSala) {
                    if (Aplicacao.getInstancia().getSala4MesaView() != null) {
                        // The flag is cleared only once the room view exists, so a request raised
                        // before the view is built waits for a later pass.
                        processarSala = false;
                        Platform.runLater(() -> {
                            Aplicacao.getInstancia().getSala4MesaView().atualizarMesas();
                        });
                    }
                }
                if (JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getAndamentoType() != null) {
                    Thread.sleep(JogoFachada.getInstancia().getAndamentoType().getTempoMiliSegundos());
                } else  {
                    Thread.sleep(1000);
                }
            } catch (InterruptedException ex) {
                Log.gerar(ex);
            }
        }
    }

}
