package br.com.calrerix.jogos.cartas.util;

import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;

/**
 * Retrato redondo dos jogadores (avatar recortado num círculo).
 */
public final class Retrato {

    private Retrato() {
    }

    /**
     * Copia só os pontos dentro do círculo inscrito; os de fora ficam transparentes. Não usa o
     * thread do JavaFX, então serve também fora dele.
     */
    public static Image arredondar(Image imagem) {
        PixelReader leitor = imagem.getPixelReader();
        int largura = (int) imagem.getWidth();
        int altura = (int) imagem.getHeight();
        if (leitor == null || largura == 0 || altura == 0) {
            return imagem;
        }
        WritableImage redonda = new WritableImage(largura, altura);
        PixelWriter escritor = redonda.getPixelWriter();
        double raio = Math.min(largura, altura) / 2.0;
        double centroX = largura / 2.0;
        double centroY = altura / 2.0;
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x++) {
                double dx = x + 0.5 - centroX;
                double dy = y + 0.5 - centroY;
                if (dx * dx + dy * dy <= raio * raio) {
                    escritor.setArgb(x, y, leitor.getArgb(x, y));
                }
            }
        }
        return redonda;
    }
}
